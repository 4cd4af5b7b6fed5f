/*
 * Binds the RepairOrderDetailCacheObject model to a Realm table of nineteen nullable string
 * columns whose string id column is the primary key. A proxy instance reads and writes one table
 * row through proxyState and the column positions in columnInfo. Both are filled by
 * realm$injectObjectContext from the thread's object context, which the factory methods here set
 * just before constructing a proxy and clear right after. The static methods work on the whole
 * table: createRealmObjectSchema and validateTable define or check the schema; the JSON loaders,
 * copyOrUpdate, copy and update bring data in as managed objects; insert and insertOrUpdate write
 * rows through native table calls; createDetachedCopy reads a row back into a plain object. Most
 * methods repeat one block per field in the same fixed order, so a new field has to be added to
 * every one of them.
 */
package io.realm;

import android.util.JsonReader;
import android.util.JsonToken;

import com.pelrolio.palmtoplib.bean.model.RepairOrderDetailCacheObject;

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
 * Extends the model so that a managed instance can be used wherever a RepairOrderDetailCacheObject
 * is expected. Every realmGet$ and realmSet$ call made on this subclass goes to the bound table
 * row rather than to anything held in the model object itself, and implements RealmObjectProxy so
 * Realm code can reach proxyState through realmGet$proxyState.
 */
public class RepairOrderDetailCacheObjectRealmProxy extends RepairOrderDetailCacheObject
        implements RealmObjectProxy, RepairOrderDetailCacheObjectRealmProxyInterface {

    /**
     * Holds one column position per field for this table. The accessors and the native insert
     * paths look their column up here by a plain long instead of by name, so this info must
     * describe the table the row actually belongs to.
     */
    static final class RepairOrderDetailCacheObjectColumnInfo extends ColumnInfo {

        /**
         * The order of declarations here has no effect on anything. Each field holds the position
         * of one field's column and is assigned either by the table constructor below or by
         * copy(ColumnInfo, ColumnInfo).
         */
        long paidFeeIndex;
        long payNoIndex;
        long subTypeTextIndex;
        long payDateIndex;
        long materialIndex;
        long mainTypeIndex;
        long propertyTextIndex;
        long subTypeIndex;
        long processTimeIndex;
        long payTypeTextIndex;
        long mainTypeTextIndex;
        long userIdIndex;
        long dealContentIndex;
        long propertyIndex;
        long payTypeIndex;
        long idIndex;
        long specialTextIndex;
        long imgListIndex;
        long detailObjIndex;

        RepairOrderDetailCacheObjectColumnInfo(SharedRealm sharedRealm, Table table) {
            // Nineteen is the number of columns this info tracks, and it equals the number of
            // addColumnDetails calls that follow; if a field is added or removed, both must change
            // together.
            super(19);

            // Each call takes the field name and its expected string type and returns that field's
            // column position in table, which is stored in the matching index field. validateTable
            // builds this info from the table in the opened file before running any of its checks,
            // so the positions reflect where the columns really sit in that file rather than the
            // order they are listed in.
            this.idIndex = addColumnDetails(table, "id", RealmFieldType.STRING);
            this.detailObjIndex = addColumnDetails(table, "detailObj", RealmFieldType.STRING);
            this.imgListIndex = addColumnDetails(table, "imgList", RealmFieldType.STRING);
            this.userIdIndex = addColumnDetails(table, "userId", RealmFieldType.STRING);
            this.processTimeIndex = addColumnDetails(table, "processTime", RealmFieldType.STRING);
            this.mainTypeIndex = addColumnDetails(table, "mainType", RealmFieldType.STRING);
            this.mainTypeTextIndex = addColumnDetails(table, "mainTypeText", RealmFieldType.STRING);
            this.subTypeIndex = addColumnDetails(table, "subType", RealmFieldType.STRING);
            this.subTypeTextIndex = addColumnDetails(table, "subTypeText", RealmFieldType.STRING);
            this.propertyIndex = addColumnDetails(table, "property", RealmFieldType.STRING);
            this.propertyTextIndex = addColumnDetails(table, "propertyText", RealmFieldType.STRING);
            this.dealContentIndex = addColumnDetails(table, "dealContent", RealmFieldType.STRING);
            this.specialTextIndex = addColumnDetails(table, "specialText", RealmFieldType.STRING);
            this.paidFeeIndex = addColumnDetails(table, "paidFee", RealmFieldType.STRING);
            this.payTypeIndex = addColumnDetails(table, "payType", RealmFieldType.STRING);
            this.payTypeTextIndex = addColumnDetails(table, "payTypeText", RealmFieldType.STRING);
            this.payDateIndex = addColumnDetails(table, "payDate", RealmFieldType.STRING);
            this.payNoIndex = addColumnDetails(table, "payNo", RealmFieldType.STRING);
            this.materialIndex = addColumnDetails(table, "material", RealmFieldType.STRING);
        }

        /**
         * Copy constructor. The superclass receives the source and the flag, and then
         * copy(columnInfo, this) carries over the nineteen subclass index fields, which a
         * superclass constructor has no way of reaching on its own.
         */
        RepairOrderDetailCacheObjectColumnInfo(ColumnInfo columnInfo, boolean z) {
            super(columnInfo, z);
            copy(columnInfo, this);
        }

        /**
         * Produces a fresh info holding the same column positions by way of the copy constructor;
         * z is passed through unchanged to the superclass.
         */
        protected final ColumnInfo copy(boolean z) {
            return new RepairOrderDetailCacheObjectColumnInfo(this, z);
        }

        /**
         * Copies every index field from the first info to the second. Both arguments must really
         * be RepairOrderDetailCacheObjectColumnInfo or the casts throw ClassCastException. A field
         * added to the class but left out of this list would stay at its default 0 in every copy
         * and so silently point at column 0.
         */
        protected final void copy(ColumnInfo columnInfo, ColumnInfo columnInfo2) {
            RepairOrderDetailCacheObjectColumnInfo repairOrderDetailCacheObjectColumnInfo = (RepairOrderDetailCacheObjectColumnInfo) columnInfo;
            RepairOrderDetailCacheObjectColumnInfo repairOrderDetailCacheObjectColumnInfo2 = (RepairOrderDetailCacheObjectColumnInfo) columnInfo2;
            repairOrderDetailCacheObjectColumnInfo2.idIndex = repairOrderDetailCacheObjectColumnInfo.idIndex;
            repairOrderDetailCacheObjectColumnInfo2.detailObjIndex = repairOrderDetailCacheObjectColumnInfo.detailObjIndex;
            repairOrderDetailCacheObjectColumnInfo2.imgListIndex = repairOrderDetailCacheObjectColumnInfo.imgListIndex;
            repairOrderDetailCacheObjectColumnInfo2.userIdIndex = repairOrderDetailCacheObjectColumnInfo.userIdIndex;
            repairOrderDetailCacheObjectColumnInfo2.processTimeIndex = repairOrderDetailCacheObjectColumnInfo.processTimeIndex;
            repairOrderDetailCacheObjectColumnInfo2.mainTypeIndex = repairOrderDetailCacheObjectColumnInfo.mainTypeIndex;
            repairOrderDetailCacheObjectColumnInfo2.mainTypeTextIndex = repairOrderDetailCacheObjectColumnInfo.mainTypeTextIndex;
            repairOrderDetailCacheObjectColumnInfo2.subTypeIndex = repairOrderDetailCacheObjectColumnInfo.subTypeIndex;
            repairOrderDetailCacheObjectColumnInfo2.subTypeTextIndex = repairOrderDetailCacheObjectColumnInfo.subTypeTextIndex;
            repairOrderDetailCacheObjectColumnInfo2.propertyIndex = repairOrderDetailCacheObjectColumnInfo.propertyIndex;
            repairOrderDetailCacheObjectColumnInfo2.propertyTextIndex = repairOrderDetailCacheObjectColumnInfo.propertyTextIndex;
            repairOrderDetailCacheObjectColumnInfo2.dealContentIndex = repairOrderDetailCacheObjectColumnInfo.dealContentIndex;
            repairOrderDetailCacheObjectColumnInfo2.specialTextIndex = repairOrderDetailCacheObjectColumnInfo.specialTextIndex;
            repairOrderDetailCacheObjectColumnInfo2.paidFeeIndex = repairOrderDetailCacheObjectColumnInfo.paidFeeIndex;
            repairOrderDetailCacheObjectColumnInfo2.payTypeIndex = repairOrderDetailCacheObjectColumnInfo.payTypeIndex;
            repairOrderDetailCacheObjectColumnInfo2.payTypeTextIndex = repairOrderDetailCacheObjectColumnInfo.payTypeTextIndex;
            repairOrderDetailCacheObjectColumnInfo2.payDateIndex = repairOrderDetailCacheObjectColumnInfo.payDateIndex;
            repairOrderDetailCacheObjectColumnInfo2.payNoIndex = repairOrderDetailCacheObjectColumnInfo.payNoIndex;
            repairOrderDetailCacheObjectColumnInfo2.materialIndex = repairOrderDetailCacheObjectColumnInfo.materialIndex;
        }
    }

    /**
     * Field names in schema order with id first, the same order createRealmObjectSchema adds them
     * and validateTable checks them. The list is wrapped unmodifiable in the static block, so
     * getFieldNames can hand out the one shared instance.
     */
    private static final List<String> FIELD_NAMES;
    /**
     * Column positions used by every accessor of this proxy. The field is null until
     * realm$injectObjectContext has run.
     */
    private RepairOrderDetailCacheObjectColumnInfo columnInfo;
    /**
     * Ties this proxy to its Realm, its row, the accept-default-value flag and the excluded
     * fields. The field is null until realm$injectObjectContext has run, and every accessor and
     * the constructor dereference it.
     */
    private ProxyState<RepairOrderDetailCacheObject> proxyState;

    static {
        List arrayList = new ArrayList();
        arrayList.add("id");
        arrayList.add("detailObj");
        arrayList.add("imgList");
        arrayList.add("userId");
        arrayList.add("processTime");
        arrayList.add("mainType");
        arrayList.add("mainTypeText");
        arrayList.add("subType");
        arrayList.add("subTypeText");
        arrayList.add("property");
        arrayList.add("propertyText");
        arrayList.add("dealContent");
        arrayList.add("specialText");
        arrayList.add("paidFee");
        arrayList.add("payType");
        arrayList.add("payTypeText");
        arrayList.add("payDate");
        arrayList.add("payNo");
        arrayList.add("material");
        FIELD_NAMES = Collections.unmodifiableList(arrayList);
    }

    /**
     * Marks construction finished. From then on, setters take their checked write path through the
     * row, and realmSet$id throws. proxyState must already be non-null when this line runs;
     * otherwise the call throws NullPointerException.
     */
    RepairOrderDetailCacheObjectRealmProxy() {
        this.proxyState.setConstructionFinished();
    }

    /**
     * Fills columnInfo and proxyState from the per-thread object context. The null check makes
     * every later call do nothing, so a proxy stays bound to the row it was first given. The
     * context's acceptDefaultValue flag and excluded fields are copied in as well; the flag
     * decides whether setter calls made during construction reach the row.
     */
    public void realm$injectObjectContext() {
        if (this.proxyState == null) {
            io.realm.BaseRealm.RealmObjectContext realmObjectContext = (io.realm.BaseRealm.RealmObjectContext) io.realm.BaseRealm.objectContext.get();
            this.columnInfo = (RepairOrderDetailCacheObjectColumnInfo) realmObjectContext.getColumnInfo();
            this.proxyState = new ProxyState(this);
            this.proxyState.setRealm$realm(realmObjectContext.getRealm());
            this.proxyState.setRow$realm(realmObjectContext.getRow());
            this.proxyState.setAcceptDefaultValue$realm(realmObjectContext.getAcceptDefaultValue());
            this.proxyState.setExcludeFields$realm(realmObjectContext.getExcludeFields());
        }
    }

    /**
     * Checks first that the owning Realm is still usable, then returns the id string from the
     * bound row. Every realmGet$ method below follows the same two steps with its own column, and
     * each returns null when its nullable column holds null.
     */
    public String realmGet$id() {
        this.proxyState.getRealm$realm().checkIfValid();
        return this.proxyState.getRow$realm().getString(this.columnInfo.idIndex);
    }

    /**
     * id is the primary key and is fixed when the row is created. Once construction has finished,
     * any call, even one with the value already stored, checks the Realm and then throws
     * RealmException. While the proxy is still under construction, the call returns without
     * writing anything at all.
     */
    public void realmSet$id(String str) {
        if (!this.proxyState.isUnderConstruction()) {
            this.proxyState.getRealm$realm().checkIfValid();
            throw new RealmException("Primary key field 'id' cannot be changed after object was created.");
        }
    }

    public String realmGet$detailObj() {
        this.proxyState.getRealm$realm().checkIfValid();
        return this.proxyState.getRow$realm().getString(this.columnInfo.detailObjIndex);
    }

    /**
     * Works in two modes. Under construction, the value reaches the row only if the context
     * allowed default values, and then it goes through the table with a trailing true flag;
     * otherwise it is dropped. After construction, the Realm is checked and the row gets the
     * string, or null for a null argument, which the nullable column accepts. The seventeen
     * setters below repeat this shape, each on its own column.
     */
    public void realmSet$detailObj(String str) {
        Row row;
        // isUnderConstruction stays true from the time the proxy is bound until the constructor
        // calls setConstructionFinished, so only calls made in that window take this branch.
        if (this.proxyState.isUnderConstruction()) {
            if (this.proxyState.getAcceptDefaultValue$realm()) {
                row = this.proxyState.getRow$realm();
                if (str == null) {
                    row.getTable().setNull(this.columnInfo.detailObjIndex, row.getIndex(), true);
                } else {
                    row.getTable().setString(this.columnInfo.detailObjIndex, row.getIndex(), str, true);
                }
            }
            return;
        }
        // A Realm that is no longer valid makes this call fail before the row is touched, so a
        // write never lands on a closed or stale Realm.
        this.proxyState.getRealm$realm().checkIfValid();
        if (str == null) {
            this.proxyState.getRow$realm().setNull(this.columnInfo.detailObjIndex);
        } else {
            this.proxyState.getRow$realm().setString(this.columnInfo.detailObjIndex, str);
        }
    }

    public String realmGet$imgList() {
        this.proxyState.getRealm$realm().checkIfValid();
        return this.proxyState.getRow$realm().getString(this.columnInfo.imgListIndex);
    }

    /**
     * Same two-mode write as realmSet$detailObj, on imgListIndex. imgList is a single string
     * column here, so whatever list it carries must already be encoded into one string by the
     * caller; this class neither splits nor joins it.
     */
    public void realmSet$imgList(String str) {
        Row row;
        if (this.proxyState.isUnderConstruction()) {
            if (this.proxyState.getAcceptDefaultValue$realm()) {
                row = this.proxyState.getRow$realm();
                if (str == null) {
                    row.getTable().setNull(this.columnInfo.imgListIndex, row.getIndex(), true);
                } else {
                    row.getTable().setString(this.columnInfo.imgListIndex, row.getIndex(), str, true);
                }
            }
            return;
        }
        this.proxyState.getRealm$realm().checkIfValid();
        if (str == null) {
            this.proxyState.getRow$realm().setNull(this.columnInfo.imgListIndex);
        } else {
            this.proxyState.getRow$realm().setString(this.columnInfo.imgListIndex, str);
        }
    }

    public String realmGet$userId() {
        this.proxyState.getRealm$realm().checkIfValid();
        return this.proxyState.getRow$realm().getString(this.columnInfo.userIdIndex);
    }

    /**
     * Same two-mode write on userIdIndex. Unlike id, userId is an ordinary column, so it can be
     * changed freely after the object has been created.
     */
    public void realmSet$userId(String str) {
        Row row;
        if (this.proxyState.isUnderConstruction()) {
            if (this.proxyState.getAcceptDefaultValue$realm()) {
                row = this.proxyState.getRow$realm();
                if (str == null) {
                    row.getTable().setNull(this.columnInfo.userIdIndex, row.getIndex(), true);
                } else {
                    row.getTable().setString(this.columnInfo.userIdIndex, row.getIndex(), str, true);
                }
            }
            return;
        }
        this.proxyState.getRealm$realm().checkIfValid();
        if (str == null) {
            this.proxyState.getRow$realm().setNull(this.columnInfo.userIdIndex);
        } else {
            this.proxyState.getRow$realm().setString(this.columnInfo.userIdIndex, str);
        }
    }

    public String realmGet$processTime() {
        this.proxyState.getRealm$realm().checkIfValid();
        return this.proxyState.getRow$realm().getString(this.columnInfo.processTimeIndex);
    }

    /**
     * Same two-mode write on processTimeIndex. The value is stored exactly as given, with no
     * parsing or format check anywhere in this class.
     */
    public void realmSet$processTime(String str) {
        Row row;
        if (this.proxyState.isUnderConstruction()) {
            if (this.proxyState.getAcceptDefaultValue$realm()) {
                row = this.proxyState.getRow$realm();
                if (str == null) {
                    row.getTable().setNull(this.columnInfo.processTimeIndex, row.getIndex(), true);
                } else {
                    row.getTable().setString(this.columnInfo.processTimeIndex, row.getIndex(), str, true);
                }
            }
            return;
        }
        this.proxyState.getRealm$realm().checkIfValid();
        if (str == null) {
            this.proxyState.getRow$realm().setNull(this.columnInfo.processTimeIndex);
        } else {
            this.proxyState.getRow$realm().setString(this.columnInfo.processTimeIndex, str);
        }
    }

    public String realmGet$mainType() {
        this.proxyState.getRealm$realm().checkIfValid();
        return this.proxyState.getRow$realm().getString(this.columnInfo.mainTypeIndex);
    }

    /**
     * Same two-mode write on mainTypeIndex. Nothing here ties mainType to mainTypeText, so a
     * caller who needs the two to agree must set both.
     */
    public void realmSet$mainType(String str) {
        Row row;
        if (this.proxyState.isUnderConstruction()) {
            if (this.proxyState.getAcceptDefaultValue$realm()) {
                row = this.proxyState.getRow$realm();
                if (str == null) {
                    row.getTable().setNull(this.columnInfo.mainTypeIndex, row.getIndex(), true);
                } else {
                    row.getTable().setString(this.columnInfo.mainTypeIndex, row.getIndex(), str, true);
                }
            }
            return;
        }
        this.proxyState.getRealm$realm().checkIfValid();
        if (str == null) {
            this.proxyState.getRow$realm().setNull(this.columnInfo.mainTypeIndex);
        } else {
            this.proxyState.getRow$realm().setString(this.columnInfo.mainTypeIndex, str);
        }
    }

    public String realmGet$mainTypeText() {
        this.proxyState.getRealm$realm().checkIfValid();
        return this.proxyState.getRow$realm().getString(this.columnInfo.mainTypeTextIndex);
    }

    /**
     * Same two-mode write on mainTypeTextIndex. It is written independently of mainType, and every
     * copy method also sets the two separately.
     */
    public void realmSet$mainTypeText(String str) {
        Row row;
        if (this.proxyState.isUnderConstruction()) {
            if (this.proxyState.getAcceptDefaultValue$realm()) {
                row = this.proxyState.getRow$realm();
                if (str == null) {
                    row.getTable().setNull(this.columnInfo.mainTypeTextIndex, row.getIndex(), true);
                } else {
                    row.getTable().setString(this.columnInfo.mainTypeTextIndex, row.getIndex(), str, true);
                }
            }
            return;
        }
        this.proxyState.getRealm$realm().checkIfValid();
        if (str == null) {
            this.proxyState.getRow$realm().setNull(this.columnInfo.mainTypeTextIndex);
        } else {
            this.proxyState.getRow$realm().setString(this.columnInfo.mainTypeTextIndex, str);
        }
    }

    public String realmGet$subType() {
        this.proxyState.getRealm$realm().checkIfValid();
        return this.proxyState.getRow$realm().getString(this.columnInfo.subTypeIndex);
    }

    /**
     * Same two-mode write on subTypeIndex. Like mainType, it has a separate text column,
     * subTypeText, which is set on its own.
     */
    public void realmSet$subType(String str) {
        Row row;
        if (this.proxyState.isUnderConstruction()) {
            if (this.proxyState.getAcceptDefaultValue$realm()) {
                row = this.proxyState.getRow$realm();
                if (str == null) {
                    row.getTable().setNull(this.columnInfo.subTypeIndex, row.getIndex(), true);
                } else {
                    row.getTable().setString(this.columnInfo.subTypeIndex, row.getIndex(), str, true);
                }
            }
            return;
        }
        this.proxyState.getRealm$realm().checkIfValid();
        if (str == null) {
            this.proxyState.getRow$realm().setNull(this.columnInfo.subTypeIndex);
        } else {
            this.proxyState.getRow$realm().setString(this.columnInfo.subTypeIndex, str);
        }
    }

    public String realmGet$subTypeText() {
        this.proxyState.getRealm$realm().checkIfValid();
        return this.proxyState.getRow$realm().getString(this.columnInfo.subTypeTextIndex);
    }

    /**
     * Same two-mode write on subTypeTextIndex, independent of subType.
     */
    public void realmSet$subTypeText(String str) {
        Row row;
        if (this.proxyState.isUnderConstruction()) {
            if (this.proxyState.getAcceptDefaultValue$realm()) {
                row = this.proxyState.getRow$realm();
                if (str == null) {
                    row.getTable().setNull(this.columnInfo.subTypeTextIndex, row.getIndex(), true);
                } else {
                    row.getTable().setString(this.columnInfo.subTypeTextIndex, row.getIndex(), str, true);
                }
            }
            return;
        }
        this.proxyState.getRealm$realm().checkIfValid();
        if (str == null) {
            this.proxyState.getRow$realm().setNull(this.columnInfo.subTypeTextIndex);
        } else {
            this.proxyState.getRow$realm().setString(this.columnInfo.subTypeTextIndex, str);
        }
    }

    public String realmGet$property() {
        this.proxyState.getRealm$realm().checkIfValid();
        return this.proxyState.getRow$realm().getString(this.columnInfo.propertyIndex);
    }

    /**
     * Same two-mode write on propertyIndex. Its companion column propertyText is not touched by
     * this call.
     */
    public void realmSet$property(String str) {
        Row row;
        if (this.proxyState.isUnderConstruction()) {
            if (this.proxyState.getAcceptDefaultValue$realm()) {
                row = this.proxyState.getRow$realm();
                if (str == null) {
                    row.getTable().setNull(this.columnInfo.propertyIndex, row.getIndex(), true);
                } else {
                    row.getTable().setString(this.columnInfo.propertyIndex, row.getIndex(), str, true);
                }
            }
            return;
        }
        this.proxyState.getRealm$realm().checkIfValid();
        if (str == null) {
            this.proxyState.getRow$realm().setNull(this.columnInfo.propertyIndex);
        } else {
            this.proxyState.getRow$realm().setString(this.columnInfo.propertyIndex, str);
        }
    }

    public String realmGet$propertyText() {
        this.proxyState.getRealm$realm().checkIfValid();
        return this.proxyState.getRow$realm().getString(this.columnInfo.propertyTextIndex);
    }

    /**
     * Same two-mode write on propertyTextIndex, independent of property.
     */
    public void realmSet$propertyText(String str) {
        Row row;
        if (this.proxyState.isUnderConstruction()) {
            if (this.proxyState.getAcceptDefaultValue$realm()) {
                row = this.proxyState.getRow$realm();
                if (str == null) {
                    row.getTable().setNull(this.columnInfo.propertyTextIndex, row.getIndex(), true);
                } else {
                    row.getTable().setString(this.columnInfo.propertyTextIndex, row.getIndex(), str, true);
                }
            }
            return;
        }
        this.proxyState.getRealm$realm().checkIfValid();
        if (str == null) {
            this.proxyState.getRow$realm().setNull(this.columnInfo.propertyTextIndex);
        } else {
            this.proxyState.getRow$realm().setString(this.columnInfo.propertyTextIndex, str);
        }
    }

    public String realmGet$dealContent() {
        this.proxyState.getRealm$realm().checkIfValid();
        return this.proxyState.getRow$realm().getString(this.columnInfo.dealContentIndex);
    }

    /**
     * Same two-mode write on dealContentIndex. The text is stored whole in one column, and no
     * length limit is applied in this class.
     */
    public void realmSet$dealContent(String str) {
        Row row;
        if (this.proxyState.isUnderConstruction()) {
            if (this.proxyState.getAcceptDefaultValue$realm()) {
                row = this.proxyState.getRow$realm();
                if (str == null) {
                    row.getTable().setNull(this.columnInfo.dealContentIndex, row.getIndex(), true);
                } else {
                    row.getTable().setString(this.columnInfo.dealContentIndex, row.getIndex(), str, true);
                }
            }
            return;
        }
        this.proxyState.getRealm$realm().checkIfValid();
        if (str == null) {
            this.proxyState.getRow$realm().setNull(this.columnInfo.dealContentIndex);
        } else {
            this.proxyState.getRow$realm().setString(this.columnInfo.dealContentIndex, str);
        }
    }

    public String realmGet$specialText() {
        this.proxyState.getRealm$realm().checkIfValid();
        return this.proxyState.getRow$realm().getString(this.columnInfo.specialTextIndex);
    }

    /**
     * Same two-mode write on specialTextIndex.
     */
    public void realmSet$specialText(String str) {
        Row row;
        if (this.proxyState.isUnderConstruction()) {
            if (this.proxyState.getAcceptDefaultValue$realm()) {
                row = this.proxyState.getRow$realm();
                if (str == null) {
                    row.getTable().setNull(this.columnInfo.specialTextIndex, row.getIndex(), true);
                } else {
                    row.getTable().setString(this.columnInfo.specialTextIndex, row.getIndex(), str, true);
                }
            }
            return;
        }
        this.proxyState.getRealm$realm().checkIfValid();
        if (str == null) {
            this.proxyState.getRow$realm().setNull(this.columnInfo.specialTextIndex);
        } else {
            this.proxyState.getRow$realm().setString(this.columnInfo.specialTextIndex, str);
        }
    }

    public String realmGet$paidFee() {
        this.proxyState.getRealm$realm().checkIfValid();
        return this.proxyState.getRow$realm().getString(this.columnInfo.paidFeeIndex);
    }

    /**
     * Same two-mode write on paidFeeIndex. The amount is stored as text with no numeric parsing,
     * so values such as 12.50 and 12.5 stay two distinct strings.
     */
    public void realmSet$paidFee(String str) {
        Row row;
        if (this.proxyState.isUnderConstruction()) {
            if (this.proxyState.getAcceptDefaultValue$realm()) {
                row = this.proxyState.getRow$realm();
                if (str == null) {
                    row.getTable().setNull(this.columnInfo.paidFeeIndex, row.getIndex(), true);
                } else {
                    row.getTable().setString(this.columnInfo.paidFeeIndex, row.getIndex(), str, true);
                }
            }
            return;
        }
        this.proxyState.getRealm$realm().checkIfValid();
        if (str == null) {
            this.proxyState.getRow$realm().setNull(this.columnInfo.paidFeeIndex);
        } else {
            this.proxyState.getRow$realm().setString(this.columnInfo.paidFeeIndex, str);
        }
    }

    public String realmGet$payType() {
        this.proxyState.getRealm$realm().checkIfValid();
        return this.proxyState.getRow$realm().getString(this.columnInfo.payTypeIndex);
    }

    /**
     * Same two-mode write on payTypeIndex. Its companion text column payTypeText is set
     * separately.
     */
    public void realmSet$payType(String str) {
        Row row;
        if (this.proxyState.isUnderConstruction()) {
            if (this.proxyState.getAcceptDefaultValue$realm()) {
                row = this.proxyState.getRow$realm();
                if (str == null) {
                    row.getTable().setNull(this.columnInfo.payTypeIndex, row.getIndex(), true);
                } else {
                    row.getTable().setString(this.columnInfo.payTypeIndex, row.getIndex(), str, true);
                }
            }
            return;
        }
        this.proxyState.getRealm$realm().checkIfValid();
        if (str == null) {
            this.proxyState.getRow$realm().setNull(this.columnInfo.payTypeIndex);
        } else {
            this.proxyState.getRow$realm().setString(this.columnInfo.payTypeIndex, str);
        }
    }

    public String realmGet$payTypeText() {
        this.proxyState.getRealm$realm().checkIfValid();
        return this.proxyState.getRow$realm().getString(this.columnInfo.payTypeTextIndex);
    }

    /**
     * Same two-mode write on payTypeTextIndex, independent of payType.
     */
    public void realmSet$payTypeText(String str) {
        Row row;
        if (this.proxyState.isUnderConstruction()) {
            if (this.proxyState.getAcceptDefaultValue$realm()) {
                row = this.proxyState.getRow$realm();
                if (str == null) {
                    row.getTable().setNull(this.columnInfo.payTypeTextIndex, row.getIndex(), true);
                } else {
                    row.getTable().setString(this.columnInfo.payTypeTextIndex, row.getIndex(), str, true);
                }
            }
            return;
        }
        this.proxyState.getRealm$realm().checkIfValid();
        if (str == null) {
            this.proxyState.getRow$realm().setNull(this.columnInfo.payTypeTextIndex);
        } else {
            this.proxyState.getRow$realm().setString(this.columnInfo.payTypeTextIndex, str);
        }
    }

    public String realmGet$payDate() {
        this.proxyState.getRealm$realm().checkIfValid();
        return this.proxyState.getRow$realm().getString(this.columnInfo.payDateIndex);
    }

    /**
     * Same two-mode write on payDateIndex. The date is kept as text, so any ordering or comparison
     * of stored values is string-based unless callers parse them.
     */
    public void realmSet$payDate(String str) {
        Row row;
        if (this.proxyState.isUnderConstruction()) {
            if (this.proxyState.getAcceptDefaultValue$realm()) {
                row = this.proxyState.getRow$realm();
                if (str == null) {
                    row.getTable().setNull(this.columnInfo.payDateIndex, row.getIndex(), true);
                } else {
                    row.getTable().setString(this.columnInfo.payDateIndex, row.getIndex(), str, true);
                }
            }
            return;
        }
        this.proxyState.getRealm$realm().checkIfValid();
        if (str == null) {
            this.proxyState.getRow$realm().setNull(this.columnInfo.payDateIndex);
        } else {
            this.proxyState.getRow$realm().setString(this.columnInfo.payDateIndex, str);
        }
    }

    public String realmGet$payNo() {
        this.proxyState.getRealm$realm().checkIfValid();
        return this.proxyState.getRow$realm().getString(this.columnInfo.payNoIndex);
    }

    /**
     * Same two-mode write on payNoIndex.
     */
    public void realmSet$payNo(String str) {
        Row row;
        if (this.proxyState.isUnderConstruction()) {
            if (this.proxyState.getAcceptDefaultValue$realm()) {
                row = this.proxyState.getRow$realm();
                if (str == null) {
                    row.getTable().setNull(this.columnInfo.payNoIndex, row.getIndex(), true);
                } else {
                    row.getTable().setString(this.columnInfo.payNoIndex, row.getIndex(), str, true);
                }
            }
            return;
        }
        this.proxyState.getRealm$realm().checkIfValid();
        if (str == null) {
            this.proxyState.getRow$realm().setNull(this.columnInfo.payNoIndex);
        } else {
            this.proxyState.getRow$realm().setString(this.columnInfo.payNoIndex, str);
        }
    }

    public String realmGet$material() {
        this.proxyState.getRealm$realm().checkIfValid();
        return this.proxyState.getRow$realm().getString(this.columnInfo.materialIndex);
    }

    /**
     * Same two-mode write on materialIndex. material is the last field in every per-field sequence
     * in this class, and a new field appended after it has to take the same position in each of
     * them.
     */
    public void realmSet$material(String str) {
        Row row;
        if (this.proxyState.isUnderConstruction()) {
            if (this.proxyState.getAcceptDefaultValue$realm()) {
                row = this.proxyState.getRow$realm();
                if (str == null) {
                    row.getTable().setNull(this.columnInfo.materialIndex, row.getIndex(), true);
                } else {
                    row.getTable().setString(this.columnInfo.materialIndex, row.getIndex(), str, true);
                }
            }
            return;
        }
        this.proxyState.getRealm$realm().checkIfValid();
        if (str == null) {
            this.proxyState.getRow$realm().setNull(this.columnInfo.materialIndex);
        } else {
            this.proxyState.getRow$realm().setString(this.columnInfo.materialIndex, str);
        }
    }

    /**
     * When the schema already has the class, its existing definition is returned, so a repeated
     * call adds nothing twice. Otherwise the class is created and nineteen string fields are added
     * in FIELD_NAMES order. id is the only field given true flags, which is consistent with
     * validateTable requiring id to be the primary key and search-indexed. Every field's last flag
     * is false, consistent with validateTable requiring every column to be nullable.
     */
    public static RealmObjectSchema createRealmObjectSchema(RealmSchema realmSchema) {
        if (realmSchema.contains("RepairOrderDetailCacheObject")) {
            return realmSchema.get("RepairOrderDetailCacheObject");
        }
        RealmObjectSchema create = realmSchema.create("RepairOrderDetailCacheObject");
        create.add("id", RealmFieldType.STRING, true, true, false);
        create.add("detailObj", RealmFieldType.STRING, false, false, false);
        create.add("imgList", RealmFieldType.STRING, false, false, false);
        create.add("userId", RealmFieldType.STRING, false, false, false);
        create.add("processTime", RealmFieldType.STRING, false, false, false);
        create.add("mainType", RealmFieldType.STRING, false, false, false);
        create.add("mainTypeText", RealmFieldType.STRING, false, false, false);
        create.add("subType", RealmFieldType.STRING, false, false, false);
        create.add("subTypeText", RealmFieldType.STRING, false, false, false);
        create.add("property", RealmFieldType.STRING, false, false, false);
        create.add("propertyText", RealmFieldType.STRING, false, false, false);
        create.add("dealContent", RealmFieldType.STRING, false, false, false);
        create.add("specialText", RealmFieldType.STRING, false, false, false);
        create.add("paidFee", RealmFieldType.STRING, false, false, false);
        create.add("payType", RealmFieldType.STRING, false, false, false);
        create.add("payTypeText", RealmFieldType.STRING, false, false, false);
        create.add("payDate", RealmFieldType.STRING, false, false, false);
        create.add("payNo", RealmFieldType.STRING, false, false, false);
        create.add("material", RealmFieldType.STRING, false, false, false);
        return create;
    }

    /**
     * Checks that the table in the file matches this class and returns the column info built from
     * it. Every mismatch throws RealmMigrationNeededException carrying the file path. The column
     * count must be 19. Then, in order: the table must have a primary key, that key must be the id
     * column, and id must exist, be a string, be nullable and be search-indexed. After that, each
     * other field must exist, be a string and be nullable, checked in FIELD_NAMES order, so the
     * first bad field is the one reported.
     */
    public static io.realm.RepairOrderDetailCacheObjectRealmProxy.RepairOrderDetailCacheObjectColumnInfo validateTable(SharedRealm sharedRealm, boolean z) {
        // If the table is missing, the whole block is skipped and the method reaches the final
        // throw at its end.
        if (sharedRealm.hasTable("class_RepairOrderDetailCacheObject")) {
            Table table = sharedRealm.getTable("class_RepairOrderDetailCacheObject");
            long columnCount = table.getColumnCount();
            // Fewer columns always fail, while more are only logged when z is true. For example, a
            // table with 20 columns passes with a debug line when z is true and throws when z is
            // false; one with 18 throws either way.
            if (columnCount != 19) {
                if (columnCount < 19) {
                    throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field count is less than expected - expected 19 but was " + columnCount);
                } else if (z) {
                    RealmLog.debug("Field count is more than expected - expected 19 but was %1$d", Long.valueOf(columnCount));
                } else {
                    throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field count is more than expected - expected 19 but was " + columnCount);
                }
            }
            // Maps each column name in the file to its type, so the presence and type checks below
            // work by name. When extra columns are allowed, they simply become unused entries in
            // this map.
            Map hashMap = new HashMap();
            for (long j = 0; j < columnCount; j++) {
                hashMap.put(table.getColumnName(j), table.getColumnType(j));
            }
            // The info is built before the checks because the primary-key comparison and the
            // isColumnNullable calls need the resolved column positions.
            RepairOrderDetailCacheObjectColumnInfo repairOrderDetailCacheObjectColumnInfo = new RepairOrderDetailCacheObjectColumnInfo(sharedRealm, table);
            // The primary key is tested before the id column itself, so a table with no key is
            // reported as such even when id is also missing.
            if (!table.hasPrimaryKey()) {
                throw new RealmMigrationNeededException(sharedRealm.getPath(), "Primary key not defined for field 'id' in existing Realm file. @PrimaryKey was added.");
            } else if (table.getPrimaryKey() == repairOrderDetailCacheObjectColumnInfo.idIndex) {
                if (!hashMap.containsKey("id")) {
                    throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'id' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
                } else if (hashMap.get("id") != RealmFieldType.STRING) {
                    throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'id' in existing Realm file.");
                } else if (!table.isColumnNullable(repairOrderDetailCacheObjectColumnInfo.idIndex)) {
                    throw new RealmMigrationNeededException(sharedRealm.getPath(), "@PrimaryKey field 'id' does not support null values in the existing Realm file. Migrate using RealmObjectSchema.setNullable(), or mark the field as @Required.");
                } else if (table.hasSearchIndex(table.getColumnIndex("id"))) {
                    // From here on, each field gets the same three tests: present, string,
                    // nullable. The tests are nested, so passing one field leads on to the next.
                    // Only the innermost success, after material, returns.
                    if (!hashMap.containsKey("detailObj")) {
                        throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'detailObj' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
                    } else if (hashMap.get("detailObj") != RealmFieldType.STRING) {
                        throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'detailObj' in existing Realm file.");
                    } else if (table.isColumnNullable(repairOrderDetailCacheObjectColumnInfo.detailObjIndex)) {
                        if (!hashMap.containsKey("imgList")) {
                            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'imgList' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
                        } else if (hashMap.get("imgList") != RealmFieldType.STRING) {
                            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'imgList' in existing Realm file.");
                        } else if (table.isColumnNullable(repairOrderDetailCacheObjectColumnInfo.imgListIndex)) {
                            if (!hashMap.containsKey("userId")) {
                                throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'userId' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
                            } else if (hashMap.get("userId") != RealmFieldType.STRING) {
                                throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'userId' in existing Realm file.");
                            } else if (table.isColumnNullable(repairOrderDetailCacheObjectColumnInfo.userIdIndex)) {
                                if (!hashMap.containsKey("processTime")) {
                                    throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'processTime' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
                                } else if (hashMap.get("processTime") != RealmFieldType.STRING) {
                                    throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'processTime' in existing Realm file.");
                                } else if (table.isColumnNullable(repairOrderDetailCacheObjectColumnInfo.processTimeIndex)) {
                                    if (!hashMap.containsKey("mainType")) {
                                        throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'mainType' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
                                    } else if (hashMap.get("mainType") != RealmFieldType.STRING) {
                                        throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'mainType' in existing Realm file.");
                                    } else if (table.isColumnNullable(repairOrderDetailCacheObjectColumnInfo.mainTypeIndex)) {
                                        if (!hashMap.containsKey("mainTypeText")) {
                                            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'mainTypeText' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
                                        } else if (hashMap.get("mainTypeText") != RealmFieldType.STRING) {
                                            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'mainTypeText' in existing Realm file.");
                                        } else if (table.isColumnNullable(repairOrderDetailCacheObjectColumnInfo.mainTypeTextIndex)) {
                                            if (!hashMap.containsKey("subType")) {
                                                throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'subType' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
                                            } else if (hashMap.get("subType") != RealmFieldType.STRING) {
                                                throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'subType' in existing Realm file.");
                                            } else if (table.isColumnNullable(repairOrderDetailCacheObjectColumnInfo.subTypeIndex)) {
                                                if (!hashMap.containsKey("subTypeText")) {
                                                    throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'subTypeText' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
                                                } else if (hashMap.get("subTypeText") != RealmFieldType.STRING) {
                                                    throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'subTypeText' in existing Realm file.");
                                                } else if (table.isColumnNullable(repairOrderDetailCacheObjectColumnInfo.subTypeTextIndex)) {
                                                    if (!hashMap.containsKey("property")) {
                                                        throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'property' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
                                                    } else if (hashMap.get("property") != RealmFieldType.STRING) {
                                                        throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'property' in existing Realm file.");
                                                    } else if (table.isColumnNullable(repairOrderDetailCacheObjectColumnInfo.propertyIndex)) {
                                                        if (!hashMap.containsKey("propertyText")) {
                                                            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'propertyText' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
                                                        } else if (hashMap.get("propertyText") != RealmFieldType.STRING) {
                                                            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'propertyText' in existing Realm file.");
                                                        } else if (table.isColumnNullable(repairOrderDetailCacheObjectColumnInfo.propertyTextIndex)) {
                                                            if (!hashMap.containsKey("dealContent")) {
                                                                throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'dealContent' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
                                                            } else if (hashMap.get("dealContent") != RealmFieldType.STRING) {
                                                                throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'dealContent' in existing Realm file.");
                                                            } else if (table.isColumnNullable(repairOrderDetailCacheObjectColumnInfo.dealContentIndex)) {
                                                                if (!hashMap.containsKey("specialText")) {
                                                                    throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'specialText' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
                                                                } else if (hashMap.get("specialText") != RealmFieldType.STRING) {
                                                                    throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'specialText' in existing Realm file.");
                                                                } else if (table.isColumnNullable(repairOrderDetailCacheObjectColumnInfo.specialTextIndex)) {
                                                                    if (!hashMap.containsKey("paidFee")) {
                                                                        throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'paidFee' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
                                                                    } else if (hashMap.get("paidFee") != RealmFieldType.STRING) {
                                                                        throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'paidFee' in existing Realm file.");
                                                                    } else if (table.isColumnNullable(repairOrderDetailCacheObjectColumnInfo.paidFeeIndex)) {
                                                                        if (!hashMap.containsKey("payType")) {
                                                                            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'payType' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
                                                                        } else if (hashMap.get("payType") != RealmFieldType.STRING) {
                                                                            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'payType' in existing Realm file.");
                                                                        } else if (table.isColumnNullable(repairOrderDetailCacheObjectColumnInfo.payTypeIndex)) {
                                                                            if (!hashMap.containsKey("payTypeText")) {
                                                                                throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'payTypeText' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
                                                                            } else if (hashMap.get("payTypeText") != RealmFieldType.STRING) {
                                                                                throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'payTypeText' in existing Realm file.");
                                                                            } else if (table.isColumnNullable(repairOrderDetailCacheObjectColumnInfo.payTypeTextIndex)) {
                                                                                if (!hashMap.containsKey("payDate")) {
                                                                                    throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'payDate' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
                                                                                } else if (hashMap.get("payDate") != RealmFieldType.STRING) {
                                                                                    throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'payDate' in existing Realm file.");
                                                                                } else if (table.isColumnNullable(repairOrderDetailCacheObjectColumnInfo.payDateIndex)) {
                                                                                    if (!hashMap.containsKey("payNo")) {
                                                                                        throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'payNo' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
                                                                                    } else if (hashMap.get("payNo") != RealmFieldType.STRING) {
                                                                                        throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'payNo' in existing Realm file.");
                                                                                    } else if (table.isColumnNullable(repairOrderDetailCacheObjectColumnInfo.payNoIndex)) {
                                                                                        if (!hashMap.containsKey("material")) {
                                                                                            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'material' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
                                                                                        } else if (hashMap.get("material") != RealmFieldType.STRING) {
                                                                                            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'material' in existing Realm file.");
                                                                                        } else if (table.isColumnNullable(repairOrderDetailCacheObjectColumnInfo.materialIndex)) {
                                                                                            // Reached only when all nineteen columns have passed
                                                                                            // every test; the info returned holds the positions
                                                                                            // resolved from this file.
                                                                                            return repairOrderDetailCacheObjectColumnInfo;
                                                                                        } else {
                                                                                            // The required-field errors from here down belong to
                                                                                            // the nullable test of the matching field above,
                                                                                            // unwinding from material back to detailObj. Each
                                                                                            // one means the column exists and is a string but
                                                                                            // does not allow null.
                                                                                            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'material' is required. Either set @Required to field 'material' or migrate using RealmObjectSchema.setNullable().");
                                                                                        }
                                                                                    } else {
                                                                                        throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'payNo' is required. Either set @Required to field 'payNo' or migrate using RealmObjectSchema.setNullable().");
                                                                                    }
                                                                                } else {
                                                                                    throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'payDate' is required. Either set @Required to field 'payDate' or migrate using RealmObjectSchema.setNullable().");
                                                                                }
                                                                            } else {
                                                                                throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'payTypeText' is required. Either set @Required to field 'payTypeText' or migrate using RealmObjectSchema.setNullable().");
                                                                            }
                                                                        } else {
                                                                            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'payType' is required. Either set @Required to field 'payType' or migrate using RealmObjectSchema.setNullable().");
                                                                        }
                                                                    } else {
                                                                        throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'paidFee' is required. Either set @Required to field 'paidFee' or migrate using RealmObjectSchema.setNullable().");
                                                                    }
                                                                } else {
                                                                    throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'specialText' is required. Either set @Required to field 'specialText' or migrate using RealmObjectSchema.setNullable().");
                                                                }
                                                            } else {
                                                                throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'dealContent' is required. Either set @Required to field 'dealContent' or migrate using RealmObjectSchema.setNullable().");
                                                            }
                                                        } else {
                                                            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'propertyText' is required. Either set @Required to field 'propertyText' or migrate using RealmObjectSchema.setNullable().");
                                                        }
                                                    } else {
                                                        throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'property' is required. Either set @Required to field 'property' or migrate using RealmObjectSchema.setNullable().");
                                                    }
                                                } else {
                                                    throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'subTypeText' is required. Either set @Required to field 'subTypeText' or migrate using RealmObjectSchema.setNullable().");
                                                }
                                            } else {
                                                throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'subType' is required. Either set @Required to field 'subType' or migrate using RealmObjectSchema.setNullable().");
                                            }
                                        } else {
                                            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'mainTypeText' is required. Either set @Required to field 'mainTypeText' or migrate using RealmObjectSchema.setNullable().");
                                        }
                                    } else {
                                        throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'mainType' is required. Either set @Required to field 'mainType' or migrate using RealmObjectSchema.setNullable().");
                                    }
                                } else {
                                    throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'processTime' is required. Either set @Required to field 'processTime' or migrate using RealmObjectSchema.setNullable().");
                                }
                            } else {
                                throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'userId' is required. Either set @Required to field 'userId' or migrate using RealmObjectSchema.setNullable().");
                            }
                        } else {
                            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'imgList' is required. Either set @Required to field 'imgList' or migrate using RealmObjectSchema.setNullable().");
                        }
                    } else {
                        throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'detailObj' is required. Either set @Required to field 'detailObj' or migrate using RealmObjectSchema.setNullable().");
                    }
                } else {
                    // Reached when the table has its primary key on id and id is a nullable string
                    // column, but id has no search index.
                    throw new RealmMigrationNeededException(sharedRealm.getPath(), "Index not defined for field 'id' in existing Realm file. Either set @Index or migrate using io.realm.internal.Table.removeSearchIndex().");
                }
            } else {
                // The message names the column the file's key is actually on, looked up from
                // table.getPrimaryKey().
                throw new RealmMigrationNeededException(sharedRealm.getPath(), "Primary Key annotation definition was changed, from field " + table.getColumnName(table.getPrimaryKey()) + " to field id");
            }
        }
        // Reached only when the table is absent, since every path through the block above either
        // returns or throws.
        throw new RealmMigrationNeededException(sharedRealm.getPath(), "The 'RepairOrderDetailCacheObject' class is missing from the schema for this Realm.");
    }

    /**
     * Returns the shared list built in the static block. It is unmodifiable, so attempts to change
     * it throw UnsupportedOperationException.
     */
    public static List<String> getFieldNames() {
        return FIELD_NAMES;
    }

    /**
     * Turns one JSON object into a managed object. When z is true, it first looks for a row with
     * the same id and, if one is found, binds a proxy to that row. Otherwise, or when z is false,
     * it creates a new row, which needs an id key. Each of the other eighteen keys then goes
     * through its setter: an absent key leaves the column as it was, a JSON null writes null, and
     * any other value is read with getString.
     */
    public static RepairOrderDetailCacheObject createOrUpdateUsingJsonObject(Realm realm, JSONObject jSONObject, boolean z) throws JSONException {
        RepairOrderDetailCacheObjectRealmProxy repairOrderDetailCacheObject = null;
        // Passed as the list of excluded fields whenever a new row is created below.
        List<String> emptyList = Collections.emptyList();
        if (z) {
            Table table = realm.getTable(RepairOrderDetailCacheObject.class);
            long findFirstNull;
            // JSONObject.isNull is also true when the key is missing entirely, so in update mode
            // an object without id is matched against a row whose id is null.
            if (jSONObject.isNull("id")) {
                findFirstNull = table.findFirstNull(table.getPrimaryKey());
            } else {
                findFirstNull = table.findFirstString(table.getPrimaryKey(), jSONObject.getString("id"));
            }
            // -1 means no row matched; the object then stays null and is created in the block
            // after this one.
            if (findFirstNull != -1) {
                // The thread's object context is loaded with the found row and the class's column
                // info, so the proxy constructor can bind to them. Its acceptDefaultValue is
                // false, so any setter call made while the proxy is being built writes nothing to
                // this existing row.
                io.realm.BaseRealm.RealmObjectContext realmObjectContext = (io.realm.BaseRealm.RealmObjectContext) io.realm.BaseRealm.objectContext.get();
                try {
                    realmObjectContext.set(realm, table.getUncheckedRow(findFirstNull), realm.schema.getColumnInfo(RepairOrderDetailCacheObject.class), false, Collections.emptyList());
                    repairOrderDetailCacheObject = new RepairOrderDetailCacheObjectRealmProxy();
                } finally {
                    // Cleared in finally so that a constructor failure does not leave this row in
                    // the context for the next object built on the thread.
                    realmObjectContext.clear();
                }
            }
        }
        // Reached when z is false or when the lookup found no row.
        if (repairOrderDetailCacheObject == null) {
            // has is false only for a missing key. An explicit JSON null id is therefore accepted
            // and creates a row with a null key, while an object with no id key at all throws
            // here.
            if (!jSONObject.has("id")) {
                throw new IllegalArgumentException("JSON object doesn't have the primary key field 'id'.");
            } else if (jSONObject.isNull("id")) {
                repairOrderDetailCacheObject = (RepairOrderDetailCacheObjectRealmProxy) realm.createObjectInternal(RepairOrderDetailCacheObject.class, null, true, emptyList);
            } else {
                // A non-null id string becomes the primary key of the new row; the id is never set
                // afterwards, since realmSet$id refuses changes on a constructed proxy.
                repairOrderDetailCacheObject = (RepairOrderDetailCacheObjectRealmProxy) realm.createObjectInternal(RepairOrderDetailCacheObject.class, jSONObject.getString("id"), true, emptyList);
            }
        }
        // Fields are applied in FIELD_NAMES order. A key present with a JSON null clears the
        // column, unlike a missing key, which changes nothing. For example,
        // {"id":"7","detailObj":null} applied to an existing row sets detailObj to null and leaves
        // imgList and every other column as stored.
        if (jSONObject.has("detailObj")) {
            if (jSONObject.isNull("detailObj")) {
                repairOrderDetailCacheObject.realmSet$detailObj(null);
            } else {
                repairOrderDetailCacheObject.realmSet$detailObj(jSONObject.getString("detailObj"));
            }
        }
        // This block and the sixteen after it differ from the detailObj block only in the key name
        // and the setter, so no key besides id gets any special treatment.
        if (jSONObject.has("imgList")) {
            if (jSONObject.isNull("imgList")) {
                repairOrderDetailCacheObject.realmSet$imgList(null);
            } else {
                repairOrderDetailCacheObject.realmSet$imgList(jSONObject.getString("imgList"));
            }
        }
        if (jSONObject.has("userId")) {
            if (jSONObject.isNull("userId")) {
                repairOrderDetailCacheObject.realmSet$userId(null);
            } else {
                repairOrderDetailCacheObject.realmSet$userId(jSONObject.getString("userId"));
            }
        }
        if (jSONObject.has("processTime")) {
            if (jSONObject.isNull("processTime")) {
                repairOrderDetailCacheObject.realmSet$processTime(null);
            } else {
                repairOrderDetailCacheObject.realmSet$processTime(jSONObject.getString("processTime"));
            }
        }
        if (jSONObject.has("mainType")) {
            if (jSONObject.isNull("mainType")) {
                repairOrderDetailCacheObject.realmSet$mainType(null);
            } else {
                repairOrderDetailCacheObject.realmSet$mainType(jSONObject.getString("mainType"));
            }
        }
        if (jSONObject.has("mainTypeText")) {
            if (jSONObject.isNull("mainTypeText")) {
                repairOrderDetailCacheObject.realmSet$mainTypeText(null);
            } else {
                repairOrderDetailCacheObject.realmSet$mainTypeText(jSONObject.getString("mainTypeText"));
            }
        }
        if (jSONObject.has("subType")) {
            if (jSONObject.isNull("subType")) {
                repairOrderDetailCacheObject.realmSet$subType(null);
            } else {
                repairOrderDetailCacheObject.realmSet$subType(jSONObject.getString("subType"));
            }
        }
        if (jSONObject.has("subTypeText")) {
            if (jSONObject.isNull("subTypeText")) {
                repairOrderDetailCacheObject.realmSet$subTypeText(null);
            } else {
                repairOrderDetailCacheObject.realmSet$subTypeText(jSONObject.getString("subTypeText"));
            }
        }
        if (jSONObject.has("property")) {
            if (jSONObject.isNull("property")) {
                repairOrderDetailCacheObject.realmSet$property(null);
            } else {
                repairOrderDetailCacheObject.realmSet$property(jSONObject.getString("property"));
            }
        }
        if (jSONObject.has("propertyText")) {
            if (jSONObject.isNull("propertyText")) {
                repairOrderDetailCacheObject.realmSet$propertyText(null);
            } else {
                repairOrderDetailCacheObject.realmSet$propertyText(jSONObject.getString("propertyText"));
            }
        }
        if (jSONObject.has("dealContent")) {
            if (jSONObject.isNull("dealContent")) {
                repairOrderDetailCacheObject.realmSet$dealContent(null);
            } else {
                repairOrderDetailCacheObject.realmSet$dealContent(jSONObject.getString("dealContent"));
            }
        }
        if (jSONObject.has("specialText")) {
            if (jSONObject.isNull("specialText")) {
                repairOrderDetailCacheObject.realmSet$specialText(null);
            } else {
                repairOrderDetailCacheObject.realmSet$specialText(jSONObject.getString("specialText"));
            }
        }
        // paidFee is read with getString like every other field, so it always lands in its string
        // column.
        if (jSONObject.has("paidFee")) {
            if (jSONObject.isNull("paidFee")) {
                repairOrderDetailCacheObject.realmSet$paidFee(null);
            } else {
                repairOrderDetailCacheObject.realmSet$paidFee(jSONObject.getString("paidFee"));
            }
        }
        if (jSONObject.has("payType")) {
            if (jSONObject.isNull("payType")) {
                repairOrderDetailCacheObject.realmSet$payType(null);
            } else {
                repairOrderDetailCacheObject.realmSet$payType(jSONObject.getString("payType"));
            }
        }
        if (jSONObject.has("payTypeText")) {
            if (jSONObject.isNull("payTypeText")) {
                repairOrderDetailCacheObject.realmSet$payTypeText(null);
            } else {
                repairOrderDetailCacheObject.realmSet$payTypeText(jSONObject.getString("payTypeText"));
            }
        }
        if (jSONObject.has("payDate")) {
            if (jSONObject.isNull("payDate")) {
                repairOrderDetailCacheObject.realmSet$payDate(null);
            } else {
                repairOrderDetailCacheObject.realmSet$payDate(jSONObject.getString("payDate"));
            }
        }
        if (jSONObject.has("payNo")) {
            if (jSONObject.isNull("payNo")) {
                repairOrderDetailCacheObject.realmSet$payNo(null);
            } else {
                repairOrderDetailCacheObject.realmSet$payNo(jSONObject.getString("payNo"));
            }
        }
        if (jSONObject.has("material")) {
            if (jSONObject.isNull("material")) {
                repairOrderDetailCacheObject.realmSet$material(null);
            } else {
                repairOrderDetailCacheObject.realmSet$material(jSONObject.getString("material"));
            }
        }
        // The returned object is managed: either the proxy bound to the found row or the one
        // produced by createObjectInternal.
        return repairOrderDetailCacheObject;
    }

    /**
     * Reads one JSON object from the stream into a plain, unmanaged model instance, then hands
     * that instance to copyToRealm. Unlike createOrUpdateUsingJsonObject, it never looks up an
     * existing row. It reads the whole object before checking for id, so a missing id throws only
     * after the stream has been consumed up to the end of that object.
     */
    public static RepairOrderDetailCacheObject createUsingJsonStream(Realm realm, JsonReader jsonReader) throws IOException {
        RepairOrderDetailCacheObject repairOrderDetailCacheObject = new RepairOrderDetailCacheObject();
        jsonReader.beginObject();
        // Set as soon as the name id appears, even when its value is null, so {"id":null} passes
        // the check at the end.
        boolean hasPrimaryKey = false;
        while (jsonReader.hasNext()) {
            String nextName = jsonReader.nextName();
            if (nextName.equals("id")) {
                hasPrimaryKey = true;
                // A null token has to be consumed with skipValue before reading on, because
                // nextString on a null token throws.
                if (jsonReader.peek() == JsonToken.NULL) {
                    jsonReader.skipValue();
                    ((RepairOrderDetailCacheObjectRealmProxyInterface) repairOrderDetailCacheObject).realmSet$id(null);
                } else {
                    ((RepairOrderDetailCacheObjectRealmProxyInterface) repairOrderDetailCacheObject).realmSet$id(jsonReader.nextString());
                }
            } else if (nextName.equals("detailObj")) {
                // Every other field uses the same peek-null-or-string pattern. The JSON may list
                // names in any order. A name that appears twice is applied twice, and the later
                // value wins.
                if (jsonReader.peek() == JsonToken.NULL) {
                    jsonReader.skipValue();
                    ((RepairOrderDetailCacheObjectRealmProxyInterface) repairOrderDetailCacheObject).realmSet$detailObj(null);
                } else {
                    ((RepairOrderDetailCacheObjectRealmProxyInterface) repairOrderDetailCacheObject).realmSet$detailObj(jsonReader.nextString());
                }
            } else if (nextName.equals("imgList")) {
                if (jsonReader.peek() == JsonToken.NULL) {
                    jsonReader.skipValue();
                    ((RepairOrderDetailCacheObjectRealmProxyInterface) repairOrderDetailCacheObject).realmSet$imgList(null);
                } else {
                    ((RepairOrderDetailCacheObjectRealmProxyInterface) repairOrderDetailCacheObject).realmSet$imgList(jsonReader.nextString());
                }
            } else if (nextName.equals("userId")) {
                if (jsonReader.peek() == JsonToken.NULL) {
                    jsonReader.skipValue();
                    ((RepairOrderDetailCacheObjectRealmProxyInterface) repairOrderDetailCacheObject).realmSet$userId(null);
                } else {
                    ((RepairOrderDetailCacheObjectRealmProxyInterface) repairOrderDetailCacheObject).realmSet$userId(jsonReader.nextString());
                }
            } else if (nextName.equals("processTime")) {
                if (jsonReader.peek() == JsonToken.NULL) {
                    jsonReader.skipValue();
                    ((RepairOrderDetailCacheObjectRealmProxyInterface) repairOrderDetailCacheObject).realmSet$processTime(null);
                } else {
                    ((RepairOrderDetailCacheObjectRealmProxyInterface) repairOrderDetailCacheObject).realmSet$processTime(jsonReader.nextString());
                }
            } else if (nextName.equals("mainType")) {
                if (jsonReader.peek() == JsonToken.NULL) {
                    jsonReader.skipValue();
                    ((RepairOrderDetailCacheObjectRealmProxyInterface) repairOrderDetailCacheObject).realmSet$mainType(null);
                } else {
                    ((RepairOrderDetailCacheObjectRealmProxyInterface) repairOrderDetailCacheObject).realmSet$mainType(jsonReader.nextString());
                }
            } else if (nextName.equals("mainTypeText")) {
                if (jsonReader.peek() == JsonToken.NULL) {
                    jsonReader.skipValue();
                    ((RepairOrderDetailCacheObjectRealmProxyInterface) repairOrderDetailCacheObject).realmSet$mainTypeText(null);
                } else {
                    ((RepairOrderDetailCacheObjectRealmProxyInterface) repairOrderDetailCacheObject).realmSet$mainTypeText(jsonReader.nextString());
                }
            } else if (nextName.equals("subType")) {
                if (jsonReader.peek() == JsonToken.NULL) {
                    jsonReader.skipValue();
                    ((RepairOrderDetailCacheObjectRealmProxyInterface) repairOrderDetailCacheObject).realmSet$subType(null);
                } else {
                    ((RepairOrderDetailCacheObjectRealmProxyInterface) repairOrderDetailCacheObject).realmSet$subType(jsonReader.nextString());
                }
            } else if (nextName.equals("subTypeText")) {
                if (jsonReader.peek() == JsonToken.NULL) {
                    jsonReader.skipValue();
                    ((RepairOrderDetailCacheObjectRealmProxyInterface) repairOrderDetailCacheObject).realmSet$subTypeText(null);
                } else {
                    ((RepairOrderDetailCacheObjectRealmProxyInterface) repairOrderDetailCacheObject).realmSet$subTypeText(jsonReader.nextString());
                }
            } else if (nextName.equals("property")) {
                if (jsonReader.peek() == JsonToken.NULL) {
                    jsonReader.skipValue();
                    ((RepairOrderDetailCacheObjectRealmProxyInterface) repairOrderDetailCacheObject).realmSet$property(null);
                } else {
                    ((RepairOrderDetailCacheObjectRealmProxyInterface) repairOrderDetailCacheObject).realmSet$property(jsonReader.nextString());
                }
            } else if (nextName.equals("propertyText")) {
                if (jsonReader.peek() == JsonToken.NULL) {
                    jsonReader.skipValue();
                    ((RepairOrderDetailCacheObjectRealmProxyInterface) repairOrderDetailCacheObject).realmSet$propertyText(null);
                } else {
                    ((RepairOrderDetailCacheObjectRealmProxyInterface) repairOrderDetailCacheObject).realmSet$propertyText(jsonReader.nextString());
                }
            } else if (nextName.equals("dealContent")) {
                if (jsonReader.peek() == JsonToken.NULL) {
                    jsonReader.skipValue();
                    ((RepairOrderDetailCacheObjectRealmProxyInterface) repairOrderDetailCacheObject).realmSet$dealContent(null);
                } else {
                    ((RepairOrderDetailCacheObjectRealmProxyInterface) repairOrderDetailCacheObject).realmSet$dealContent(jsonReader.nextString());
                }
            } else if (nextName.equals("specialText")) {
                if (jsonReader.peek() == JsonToken.NULL) {
                    jsonReader.skipValue();
                    ((RepairOrderDetailCacheObjectRealmProxyInterface) repairOrderDetailCacheObject).realmSet$specialText(null);
                } else {
                    ((RepairOrderDetailCacheObjectRealmProxyInterface) repairOrderDetailCacheObject).realmSet$specialText(jsonReader.nextString());
                }
            } else if (nextName.equals("paidFee")) {
                if (jsonReader.peek() == JsonToken.NULL) {
                    jsonReader.skipValue();
                    ((RepairOrderDetailCacheObjectRealmProxyInterface) repairOrderDetailCacheObject).realmSet$paidFee(null);
                } else {
                    ((RepairOrderDetailCacheObjectRealmProxyInterface) repairOrderDetailCacheObject).realmSet$paidFee(jsonReader.nextString());
                }
            } else if (nextName.equals("payType")) {
                if (jsonReader.peek() == JsonToken.NULL) {
                    jsonReader.skipValue();
                    ((RepairOrderDetailCacheObjectRealmProxyInterface) repairOrderDetailCacheObject).realmSet$payType(null);
                } else {
                    ((RepairOrderDetailCacheObjectRealmProxyInterface) repairOrderDetailCacheObject).realmSet$payType(jsonReader.nextString());
                }
            } else if (nextName.equals("payTypeText")) {
                if (jsonReader.peek() == JsonToken.NULL) {
                    jsonReader.skipValue();
                    ((RepairOrderDetailCacheObjectRealmProxyInterface) repairOrderDetailCacheObject).realmSet$payTypeText(null);
                } else {
                    ((RepairOrderDetailCacheObjectRealmProxyInterface) repairOrderDetailCacheObject).realmSet$payTypeText(jsonReader.nextString());
                }
            } else if (nextName.equals("payDate")) {
                if (jsonReader.peek() == JsonToken.NULL) {
                    jsonReader.skipValue();
                    ((RepairOrderDetailCacheObjectRealmProxyInterface) repairOrderDetailCacheObject).realmSet$payDate(null);
                } else {
                    ((RepairOrderDetailCacheObjectRealmProxyInterface) repairOrderDetailCacheObject).realmSet$payDate(jsonReader.nextString());
                }
            } else if (nextName.equals("payNo")) {
                if (jsonReader.peek() == JsonToken.NULL) {
                    jsonReader.skipValue();
                    ((RepairOrderDetailCacheObjectRealmProxyInterface) repairOrderDetailCacheObject).realmSet$payNo(null);
                } else {
                    ((RepairOrderDetailCacheObjectRealmProxyInterface) repairOrderDetailCacheObject).realmSet$payNo(jsonReader.nextString());
                }
            } else if (nextName.equals("material")) {
                if (jsonReader.peek() == JsonToken.NULL) {
                    jsonReader.skipValue();
                    ((RepairOrderDetailCacheObjectRealmProxyInterface) repairOrderDetailCacheObject).realmSet$material(null);
                } else {
                    ((RepairOrderDetailCacheObjectRealmProxyInterface) repairOrderDetailCacheObject).realmSet$material(jsonReader.nextString());
                }
            } else {
                // Names not in the model are skipped together with their whole value, including
                // any nested object or array.
                jsonReader.skipValue();
            }
        }
        // endObject expects all names in the object to have been read, which the loop above
        // ensures.
        jsonReader.endObject();
        if (hasPrimaryKey) {
            // copyToRealm produces the managed object. The instance it returns, not
            // repairOrderDetailCacheObject, is the one tied to the Realm.
            return (RepairOrderDetailCacheObject) realm.copyToRealm(repairOrderDetailCacheObject);
        }
        throw new IllegalArgumentException("JSON object doesn't have the primary key field 'id'.");
    }

    /**
     * Returns a managed counterpart of the given object. An object managed by another thread's
     * Realm is rejected. One already managed by a Realm at the same path is returned as it is. One
     * already in map returns the counterpart made earlier. With z true, a row with the same id is
     * looked up: if found, its proxy is updated field by field; otherwise the object is copied
     * into a new row. With z false, the object is always copied.
     */
    public static RepairOrderDetailCacheObject copyOrUpdate(Realm realm, RepairOrderDetailCacheObject repairOrderDetailCacheObject, boolean z, Map<RealmModel, RealmObjectProxy> map) {
        if ((repairOrderDetailCacheObject instanceof RealmObjectProxy) && ((RealmObjectProxy) repairOrderDetailCacheObject).realmGet$proxyState().getRealm$realm() != null) {
            RealmObjectProxy realmObjectProxy = (RealmObjectProxy) repairOrderDetailCacheObject;
            // Managed objects may not cross threads, so this check runs before any other handling
            // of the object.
            if (realmObjectProxy.realmGet$proxyState().getRealm$realm().threadId != realm.threadId) {
                throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
            }
        }
        if ((repairOrderDetailCacheObject instanceof RealmObjectProxy) && ((RealmObjectProxy) repairOrderDetailCacheObject).realmGet$proxyState().getRealm$realm() != null) {
            RealmObjectProxy realmObjectProxy = (RealmObjectProxy) repairOrderDetailCacheObject;
            // The same file path means the object already lives in this Realm, so nothing is
            // copied and the object itself is returned.
            if (realmObjectProxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                return repairOrderDetailCacheObject;
            }
        }
        RepairOrderDetailCacheObjectRealmProxy existingProxy = null;
        boolean canUpdate = z;
        BaseRealm.RealmObjectContext realmObjectContext = (BaseRealm.RealmObjectContext) BaseRealm.objectContext.get();
        // map records objects already handled in this copy, so an object reached a second time
        // gets the same counterpart instead of a second row.
        RealmObjectProxy realmObjectProxy2 = (RealmObjectProxy) map.get(repairOrderDetailCacheObject);
        if (realmObjectProxy2 != null) {
            return (RepairOrderDetailCacheObject) realmObjectProxy2;
        }
        if (z) {
            Table table = realm.getTable(RepairOrderDetailCacheObject.class);
            long primaryKey = table.getPrimaryKey();
            String primaryKeyValue = ((RepairOrderDetailCacheObjectRealmProxyInterface) repairOrderDetailCacheObject).realmGet$id();
            // A null id is matched against a row whose key is null, the same rule the JSON object
            // loader follows.
            long findFirstNull = primaryKeyValue == null ? table.findFirstNull(primaryKey) : table.findFirstString(primaryKey, primaryKeyValue);
            if (findFirstNull != -1) {
                try {
                    // acceptDefaultValue is false here too, so constructing the proxy writes
                    // nothing into the existing row before update runs.
                    realmObjectContext.set(realm, table.getUncheckedRow(findFirstNull), realm.schema.getColumnInfo(RepairOrderDetailCacheObject.class), false, Collections.emptyList());
                    existingProxy = new RepairOrderDetailCacheObjectRealmProxy();
                    // Registered in map before update runs, so a later reference to the same
                    // object reuses this proxy.
                    map.put(repairOrderDetailCacheObject, (RealmObjectProxy) existingProxy);
                } finally {
                    realmObjectContext.clear();
                }
            } else {
                // No row has this id, so there is nothing to update; copy below creates the row
                // instead.
                canUpdate = false;
            }
        }
        if (canUpdate) {
            return update(realm, existingProxy, repairOrderDetailCacheObject, map);
        }
        // copy receives the original z rather than canUpdate.
        return copy(realm, repairOrderDetailCacheObject, z, map);
    }

    /**
     * Creates a new row keyed by the object's id and copies the eighteen other fields into it
     * through their setters. The object is put into map as soon as the row exists, before any
     * field is copied, and a second call for an object already in map returns the earlier
     * counterpart.
     */
    public static RepairOrderDetailCacheObject copy(Realm realm, RepairOrderDetailCacheObject repairOrderDetailCacheObject, boolean z, Map<RealmModel, RealmObjectProxy> map) {
        RealmObjectProxy realmObjectProxy = (RealmObjectProxy) map.get(repairOrderDetailCacheObject);
        if (realmObjectProxy != null) {
            return (RepairOrderDetailCacheObject) realmObjectProxy;
        }
        RepairOrderDetailCacheObjectRealmProxyInterface repairOrderDetailCacheObjectRealmProxyInterface = (RepairOrderDetailCacheObjectRealmProxyInterface) repairOrderDetailCacheObject;
        // The id is given to createObjectInternal rather than set afterwards, because realmSet$id
        // refuses changes once a proxy has been built.
        RepairOrderDetailCacheObject repairOrderDetailCacheObject2 = (RepairOrderDetailCacheObject) realm.createObjectInternal(RepairOrderDetailCacheObject.class, repairOrderDetailCacheObjectRealmProxyInterface.realmGet$id(), false, Collections.emptyList());
        map.put(repairOrderDetailCacheObject, (RealmObjectProxy) repairOrderDetailCacheObject2);
        RepairOrderDetailCacheObjectRealmProxyInterface repairOrderDetailCacheObjectRealmProxyInterface2 = (RepairOrderDetailCacheObjectRealmProxyInterface) repairOrderDetailCacheObject2;
        // Each line reads from the source through its interface getter, so the source can be any
        // implementation of the interface, including a proxy from another Realm, and then writes
        // through the new proxy's setter.
        repairOrderDetailCacheObjectRealmProxyInterface2.realmSet$detailObj(repairOrderDetailCacheObjectRealmProxyInterface.realmGet$detailObj());
        repairOrderDetailCacheObjectRealmProxyInterface2.realmSet$imgList(repairOrderDetailCacheObjectRealmProxyInterface.realmGet$imgList());
        repairOrderDetailCacheObjectRealmProxyInterface2.realmSet$userId(repairOrderDetailCacheObjectRealmProxyInterface.realmGet$userId());
        repairOrderDetailCacheObjectRealmProxyInterface2.realmSet$processTime(repairOrderDetailCacheObjectRealmProxyInterface.realmGet$processTime());
        repairOrderDetailCacheObjectRealmProxyInterface2.realmSet$mainType(repairOrderDetailCacheObjectRealmProxyInterface.realmGet$mainType());
        repairOrderDetailCacheObjectRealmProxyInterface2.realmSet$mainTypeText(repairOrderDetailCacheObjectRealmProxyInterface.realmGet$mainTypeText());
        repairOrderDetailCacheObjectRealmProxyInterface2.realmSet$subType(repairOrderDetailCacheObjectRealmProxyInterface.realmGet$subType());
        repairOrderDetailCacheObjectRealmProxyInterface2.realmSet$subTypeText(repairOrderDetailCacheObjectRealmProxyInterface.realmGet$subTypeText());
        repairOrderDetailCacheObjectRealmProxyInterface2.realmSet$property(repairOrderDetailCacheObjectRealmProxyInterface.realmGet$property());
        repairOrderDetailCacheObjectRealmProxyInterface2.realmSet$propertyText(repairOrderDetailCacheObjectRealmProxyInterface.realmGet$propertyText());
        repairOrderDetailCacheObjectRealmProxyInterface2.realmSet$dealContent(repairOrderDetailCacheObjectRealmProxyInterface.realmGet$dealContent());
        repairOrderDetailCacheObjectRealmProxyInterface2.realmSet$specialText(repairOrderDetailCacheObjectRealmProxyInterface.realmGet$specialText());
        repairOrderDetailCacheObjectRealmProxyInterface2.realmSet$paidFee(repairOrderDetailCacheObjectRealmProxyInterface.realmGet$paidFee());
        repairOrderDetailCacheObjectRealmProxyInterface2.realmSet$payType(repairOrderDetailCacheObjectRealmProxyInterface.realmGet$payType());
        repairOrderDetailCacheObjectRealmProxyInterface2.realmSet$payTypeText(repairOrderDetailCacheObjectRealmProxyInterface.realmGet$payTypeText());
        repairOrderDetailCacheObjectRealmProxyInterface2.realmSet$payDate(repairOrderDetailCacheObjectRealmProxyInterface.realmGet$payDate());
        repairOrderDetailCacheObjectRealmProxyInterface2.realmSet$payNo(repairOrderDetailCacheObjectRealmProxyInterface.realmGet$payNo());
        repairOrderDetailCacheObjectRealmProxyInterface2.realmSet$material(repairOrderDetailCacheObjectRealmProxyInterface.realmGet$material());
        return repairOrderDetailCacheObject2;
    }

    /**
     * Writes one object as a new row without building a proxy and returns that row's index. An
     * object already managed by this Realm is not written again; its current row index is
     * returned. Otherwise the id must not exist yet, and a match leads to
     * throwDuplicatePrimaryKeyException. Null fields are skipped, so those columns keep whatever
     * addEmptyRowWithPrimaryKey left in them.
     */
    public static long insert(Realm realm, RepairOrderDetailCacheObject repairOrderDetailCacheObject, Map<RealmModel, Long> map) {
        if ((repairOrderDetailCacheObject instanceof RealmObjectProxy) && ((RealmObjectProxy) repairOrderDetailCacheObject).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy) repairOrderDetailCacheObject).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy) repairOrderDetailCacheObject).realmGet$proxyState().getRow$realm().getIndex();
        }
        Table table = realm.getTable(RepairOrderDetailCacheObject.class);
        // The native table pointer, the column info and the key column are fetched once and reused
        // for every write below.
        long nativePtr = table.getNativePtr();
        RepairOrderDetailCacheObjectColumnInfo repairOrderDetailCacheObjectColumnInfo = (RepairOrderDetailCacheObjectColumnInfo) realm.schema.getColumnInfo(RepairOrderDetailCacheObject.class);
        long primaryKey = table.getPrimaryKey();
        String primaryKeyValue = ((RepairOrderDetailCacheObjectRealmProxyInterface) repairOrderDetailCacheObject).realmGet$id();
        // Both lookups return -1 when no row has the key. For example, inserting id "A" into a
        // table that already holds "A" yields that row's index instead, which leads to the
        // duplicate error.
        long nativeFindFirstNull = primaryKeyValue == null ? Table.nativeFindFirstNull(nativePtr, primaryKey) : Table.nativeFindFirstString(nativePtr, primaryKey, primaryKeyValue);
        if (nativeFindFirstNull == -1) {
            nativeFindFirstNull = table.addEmptyRowWithPrimaryKey(primaryKeyValue, false);
        } else {
            // insert never writes into an existing row; overwriting one is what insertOrUpdate is
            // for.
            Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
        }
        long j = nativeFindFirstNull;
        // Records object to row index in the caller's map. The batch form relies on these entries
        // to skip objects it has already written.
        map.put(repairOrderDetailCacheObject, Long.valueOf(j));
        // value is reused for each field in turn, and every native write below passes false as its
        // last argument.
        String value = ((RepairOrderDetailCacheObjectRealmProxyInterface) repairOrderDetailCacheObject).realmGet$detailObj();
        if (value != null) {
            Table.nativeSetString(nativePtr, repairOrderDetailCacheObjectColumnInfo.detailObjIndex, j, value, false);
        }
        value = ((RepairOrderDetailCacheObjectRealmProxyInterface) repairOrderDetailCacheObject).realmGet$imgList();
        if (value != null) {
            Table.nativeSetString(nativePtr, repairOrderDetailCacheObjectColumnInfo.imgListIndex, j, value, false);
        }
        value = ((RepairOrderDetailCacheObjectRealmProxyInterface) repairOrderDetailCacheObject).realmGet$userId();
        if (value != null) {
            Table.nativeSetString(nativePtr, repairOrderDetailCacheObjectColumnInfo.userIdIndex, j, value, false);
        }
        value = ((RepairOrderDetailCacheObjectRealmProxyInterface) repairOrderDetailCacheObject).realmGet$processTime();
        if (value != null) {
            Table.nativeSetString(nativePtr, repairOrderDetailCacheObjectColumnInfo.processTimeIndex, j, value, false);
        }
        value = ((RepairOrderDetailCacheObjectRealmProxyInterface) repairOrderDetailCacheObject).realmGet$mainType();
        if (value != null) {
            Table.nativeSetString(nativePtr, repairOrderDetailCacheObjectColumnInfo.mainTypeIndex, j, value, false);
        }
        value = ((RepairOrderDetailCacheObjectRealmProxyInterface) repairOrderDetailCacheObject).realmGet$mainTypeText();
        if (value != null) {
            Table.nativeSetString(nativePtr, repairOrderDetailCacheObjectColumnInfo.mainTypeTextIndex, j, value, false);
        }
        value = ((RepairOrderDetailCacheObjectRealmProxyInterface) repairOrderDetailCacheObject).realmGet$subType();
        if (value != null) {
            Table.nativeSetString(nativePtr, repairOrderDetailCacheObjectColumnInfo.subTypeIndex, j, value, false);
        }
        value = ((RepairOrderDetailCacheObjectRealmProxyInterface) repairOrderDetailCacheObject).realmGet$subTypeText();
        if (value != null) {
            Table.nativeSetString(nativePtr, repairOrderDetailCacheObjectColumnInfo.subTypeTextIndex, j, value, false);
        }
        value = ((RepairOrderDetailCacheObjectRealmProxyInterface) repairOrderDetailCacheObject).realmGet$property();
        if (value != null) {
            Table.nativeSetString(nativePtr, repairOrderDetailCacheObjectColumnInfo.propertyIndex, j, value, false);
        }
        value = ((RepairOrderDetailCacheObjectRealmProxyInterface) repairOrderDetailCacheObject).realmGet$propertyText();
        if (value != null) {
            Table.nativeSetString(nativePtr, repairOrderDetailCacheObjectColumnInfo.propertyTextIndex, j, value, false);
        }
        value = ((RepairOrderDetailCacheObjectRealmProxyInterface) repairOrderDetailCacheObject).realmGet$dealContent();
        if (value != null) {
            Table.nativeSetString(nativePtr, repairOrderDetailCacheObjectColumnInfo.dealContentIndex, j, value, false);
        }
        value = ((RepairOrderDetailCacheObjectRealmProxyInterface) repairOrderDetailCacheObject).realmGet$specialText();
        if (value != null) {
            Table.nativeSetString(nativePtr, repairOrderDetailCacheObjectColumnInfo.specialTextIndex, j, value, false);
        }
        value = ((RepairOrderDetailCacheObjectRealmProxyInterface) repairOrderDetailCacheObject).realmGet$paidFee();
        if (value != null) {
            Table.nativeSetString(nativePtr, repairOrderDetailCacheObjectColumnInfo.paidFeeIndex, j, value, false);
        }
        value = ((RepairOrderDetailCacheObjectRealmProxyInterface) repairOrderDetailCacheObject).realmGet$payType();
        if (value != null) {
            Table.nativeSetString(nativePtr, repairOrderDetailCacheObjectColumnInfo.payTypeIndex, j, value, false);
        }
        value = ((RepairOrderDetailCacheObjectRealmProxyInterface) repairOrderDetailCacheObject).realmGet$payTypeText();
        if (value != null) {
            Table.nativeSetString(nativePtr, repairOrderDetailCacheObjectColumnInfo.payTypeTextIndex, j, value, false);
        }
        value = ((RepairOrderDetailCacheObjectRealmProxyInterface) repairOrderDetailCacheObject).realmGet$payDate();
        if (value != null) {
            Table.nativeSetString(nativePtr, repairOrderDetailCacheObjectColumnInfo.payDateIndex, j, value, false);
        }
        value = ((RepairOrderDetailCacheObjectRealmProxyInterface) repairOrderDetailCacheObject).realmGet$payNo();
        if (value != null) {
            Table.nativeSetString(nativePtr, repairOrderDetailCacheObjectColumnInfo.payNoIndex, j, value, false);
        }
        value = ((RepairOrderDetailCacheObjectRealmProxyInterface) repairOrderDetailCacheObject).realmGet$material();
        if (value != null) {
            Table.nativeSetString(nativePtr, repairOrderDetailCacheObjectColumnInfo.materialIndex, j, value, false);
        }
        // The index of the newly added row, or of the existing row for an object this Realm
        // already managed.
        return j;
    }

    /**
     * Batch form of insert. The table, pointer, column info and key column are looked up once for
     * the whole iterator. Objects already in map are skipped, so one object listed twice is
     * inserted once. Managed objects of this Realm are only mapped to their row index. Every other
     * object goes through the same duplicate check and null-skipping writes as the single insert.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> it, Map<RealmModel, Long> map) {
        Table table = realm.getTable(RepairOrderDetailCacheObject.class);
        long nativePtr = table.getNativePtr();
        RepairOrderDetailCacheObjectColumnInfo repairOrderDetailCacheObjectColumnInfo = (RepairOrderDetailCacheObjectColumnInfo) realm.schema.getColumnInfo(RepairOrderDetailCacheObject.class);
        long primaryKey = table.getPrimaryKey();
        while (it.hasNext()) {
            // Each element is cast to RepairOrderDetailCacheObject, so an iterator holding another
            // model type fails here with ClassCastException.
            RealmModel repairOrderDetailCacheObject = (RepairOrderDetailCacheObject) it.next();
            if (!map.containsKey(repairOrderDetailCacheObject)) {
                if ((repairOrderDetailCacheObject instanceof RealmObjectProxy) && ((RealmObjectProxy) repairOrderDetailCacheObject).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy) repairOrderDetailCacheObject).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    // No row is written for an object this Realm already manages; only its
                    // existing row index is recorded.
                    map.put(repairOrderDetailCacheObject, Long.valueOf(((RealmObjectProxy) repairOrderDetailCacheObject).realmGet$proxyState().getRow$realm().getIndex()));
                } else {
                    String primaryKeyValue = ((RepairOrderDetailCacheObjectRealmProxyInterface) repairOrderDetailCacheObject).realmGet$id();
                    long nativeFindFirstNull = primaryKeyValue == null ? Table.nativeFindFirstNull(nativePtr, primaryKey) : Table.nativeFindFirstString(nativePtr, primaryKey, primaryKeyValue);
                    if (nativeFindFirstNull == -1) {
                        nativeFindFirstNull = table.addEmptyRowWithPrimaryKey(primaryKeyValue, false);
                    } else {
                        Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
                    }
                    long j = nativeFindFirstNull;
                    map.put(repairOrderDetailCacheObject, Long.valueOf(j));
                    String value = ((RepairOrderDetailCacheObjectRealmProxyInterface) repairOrderDetailCacheObject).realmGet$detailObj();
                    if (value != null) {
                        Table.nativeSetString(nativePtr, repairOrderDetailCacheObjectColumnInfo.detailObjIndex, j, value, false);
                    }
                    value = ((RepairOrderDetailCacheObjectRealmProxyInterface) repairOrderDetailCacheObject).realmGet$imgList();
                    if (value != null) {
                        Table.nativeSetString(nativePtr, repairOrderDetailCacheObjectColumnInfo.imgListIndex, j, value, false);
                    }
                    value = ((RepairOrderDetailCacheObjectRealmProxyInterface) repairOrderDetailCacheObject).realmGet$userId();
                    if (value != null) {
                        Table.nativeSetString(nativePtr, repairOrderDetailCacheObjectColumnInfo.userIdIndex, j, value, false);
                    }
                    value = ((RepairOrderDetailCacheObjectRealmProxyInterface) repairOrderDetailCacheObject).realmGet$processTime();
                    if (value != null) {
                        Table.nativeSetString(nativePtr, repairOrderDetailCacheObjectColumnInfo.processTimeIndex, j, value, false);
                    }
                    value = ((RepairOrderDetailCacheObjectRealmProxyInterface) repairOrderDetailCacheObject).realmGet$mainType();
                    if (value != null) {
                        Table.nativeSetString(nativePtr, repairOrderDetailCacheObjectColumnInfo.mainTypeIndex, j, value, false);
                    }
                    value = ((RepairOrderDetailCacheObjectRealmProxyInterface) repairOrderDetailCacheObject).realmGet$mainTypeText();
                    if (value != null) {
                        Table.nativeSetString(nativePtr, repairOrderDetailCacheObjectColumnInfo.mainTypeTextIndex, j, value, false);
                    }
                    value = ((RepairOrderDetailCacheObjectRealmProxyInterface) repairOrderDetailCacheObject).realmGet$subType();
                    if (value != null) {
                        Table.nativeSetString(nativePtr, repairOrderDetailCacheObjectColumnInfo.subTypeIndex, j, value, false);
                    }
                    value = ((RepairOrderDetailCacheObjectRealmProxyInterface) repairOrderDetailCacheObject).realmGet$subTypeText();
                    if (value != null) {
                        Table.nativeSetString(nativePtr, repairOrderDetailCacheObjectColumnInfo.subTypeTextIndex, j, value, false);
                    }
                    value = ((RepairOrderDetailCacheObjectRealmProxyInterface) repairOrderDetailCacheObject).realmGet$property();
                    if (value != null) {
                        Table.nativeSetString(nativePtr, repairOrderDetailCacheObjectColumnInfo.propertyIndex, j, value, false);
                    }
                    value = ((RepairOrderDetailCacheObjectRealmProxyInterface) repairOrderDetailCacheObject).realmGet$propertyText();
                    if (value != null) {
                        Table.nativeSetString(nativePtr, repairOrderDetailCacheObjectColumnInfo.propertyTextIndex, j, value, false);
                    }
                    value = ((RepairOrderDetailCacheObjectRealmProxyInterface) repairOrderDetailCacheObject).realmGet$dealContent();
                    if (value != null) {
                        Table.nativeSetString(nativePtr, repairOrderDetailCacheObjectColumnInfo.dealContentIndex, j, value, false);
                    }
                    value = ((RepairOrderDetailCacheObjectRealmProxyInterface) repairOrderDetailCacheObject).realmGet$specialText();
                    if (value != null) {
                        Table.nativeSetString(nativePtr, repairOrderDetailCacheObjectColumnInfo.specialTextIndex, j, value, false);
                    }
                    value = ((RepairOrderDetailCacheObjectRealmProxyInterface) repairOrderDetailCacheObject).realmGet$paidFee();
                    if (value != null) {
                        Table.nativeSetString(nativePtr, repairOrderDetailCacheObjectColumnInfo.paidFeeIndex, j, value, false);
                    }
                    value = ((RepairOrderDetailCacheObjectRealmProxyInterface) repairOrderDetailCacheObject).realmGet$payType();
                    if (value != null) {
                        Table.nativeSetString(nativePtr, repairOrderDetailCacheObjectColumnInfo.payTypeIndex, j, value, false);
                    }
                    value = ((RepairOrderDetailCacheObjectRealmProxyInterface) repairOrderDetailCacheObject).realmGet$payTypeText();
                    if (value != null) {
                        Table.nativeSetString(nativePtr, repairOrderDetailCacheObjectColumnInfo.payTypeTextIndex, j, value, false);
                    }
                    value = ((RepairOrderDetailCacheObjectRealmProxyInterface) repairOrderDetailCacheObject).realmGet$payDate();
                    if (value != null) {
                        Table.nativeSetString(nativePtr, repairOrderDetailCacheObjectColumnInfo.payDateIndex, j, value, false);
                    }
                    value = ((RepairOrderDetailCacheObjectRealmProxyInterface) repairOrderDetailCacheObject).realmGet$payNo();
                    if (value != null) {
                        Table.nativeSetString(nativePtr, repairOrderDetailCacheObjectColumnInfo.payNoIndex, j, value, false);
                    }
                    value = ((RepairOrderDetailCacheObjectRealmProxyInterface) repairOrderDetailCacheObject).realmGet$material();
                    if (value != null) {
                        Table.nativeSetString(nativePtr, repairOrderDetailCacheObjectColumnInfo.materialIndex, j, value, false);
                    }
                }
            }
        }
    }

    /**
     * Like insert, but an existing row with the same id is reused instead of raising an error, and
     * every field is written, with null written explicitly where the object holds null. For
     * example, a row stored with payNo "P1" and an object whose payNo is null ends with payNo null
     * after this call.
     */
    public static long insertOrUpdate(Realm realm, RepairOrderDetailCacheObject repairOrderDetailCacheObject, Map<RealmModel, Long> map) {
        if ((repairOrderDetailCacheObject instanceof RealmObjectProxy) && ((RealmObjectProxy) repairOrderDetailCacheObject).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy) repairOrderDetailCacheObject).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy) repairOrderDetailCacheObject).realmGet$proxyState().getRow$realm().getIndex();
        }
        Table table = realm.getTable(RepairOrderDetailCacheObject.class);
        long nativePtr = table.getNativePtr();
        RepairOrderDetailCacheObjectColumnInfo repairOrderDetailCacheObjectColumnInfo = (RepairOrderDetailCacheObjectColumnInfo) realm.schema.getColumnInfo(RepairOrderDetailCacheObject.class);
        long primaryKey = table.getPrimaryKey();
        String primaryKeyValue = ((RepairOrderDetailCacheObjectRealmProxyInterface) repairOrderDetailCacheObject).realmGet$id();
        long nativeFindFirstNull = primaryKeyValue == null ? Table.nativeFindFirstNull(nativePtr, primaryKey) : Table.nativeFindFirstString(nativePtr, primaryKey, primaryKeyValue);
        // Only a missing key adds a row; otherwise j below is the existing row, and its columns
        // are overwritten.
        if (nativeFindFirstNull == -1) {
            nativeFindFirstNull = table.addEmptyRowWithPrimaryKey(primaryKeyValue, false);
        }
        long j = nativeFindFirstNull;
        map.put(repairOrderDetailCacheObject, Long.valueOf(j));
        String value = ((RepairOrderDetailCacheObjectRealmProxyInterface) repairOrderDetailCacheObject).realmGet$detailObj();
        if (value != null) {
            Table.nativeSetString(nativePtr, repairOrderDetailCacheObjectColumnInfo.detailObjIndex, j, value, false);
        } else {
            // Writing null here clears any old value; without it, an updated row would keep data
            // the object no longer holds.
            Table.nativeSetNull(nativePtr, repairOrderDetailCacheObjectColumnInfo.detailObjIndex, j, false);
        }
        value = ((RepairOrderDetailCacheObjectRealmProxyInterface) repairOrderDetailCacheObject).realmGet$imgList();
        if (value != null) {
            Table.nativeSetString(nativePtr, repairOrderDetailCacheObjectColumnInfo.imgListIndex, j, value, false);
        } else {
            Table.nativeSetNull(nativePtr, repairOrderDetailCacheObjectColumnInfo.imgListIndex, j, false);
        }
        value = ((RepairOrderDetailCacheObjectRealmProxyInterface) repairOrderDetailCacheObject).realmGet$userId();
        if (value != null) {
            Table.nativeSetString(nativePtr, repairOrderDetailCacheObjectColumnInfo.userIdIndex, j, value, false);
        } else {
            Table.nativeSetNull(nativePtr, repairOrderDetailCacheObjectColumnInfo.userIdIndex, j, false);
        }
        value = ((RepairOrderDetailCacheObjectRealmProxyInterface) repairOrderDetailCacheObject).realmGet$processTime();
        if (value != null) {
            Table.nativeSetString(nativePtr, repairOrderDetailCacheObjectColumnInfo.processTimeIndex, j, value, false);
        } else {
            Table.nativeSetNull(nativePtr, repairOrderDetailCacheObjectColumnInfo.processTimeIndex, j, false);
        }
        value = ((RepairOrderDetailCacheObjectRealmProxyInterface) repairOrderDetailCacheObject).realmGet$mainType();
        if (value != null) {
            Table.nativeSetString(nativePtr, repairOrderDetailCacheObjectColumnInfo.mainTypeIndex, j, value, false);
        } else {
            Table.nativeSetNull(nativePtr, repairOrderDetailCacheObjectColumnInfo.mainTypeIndex, j, false);
        }
        value = ((RepairOrderDetailCacheObjectRealmProxyInterface) repairOrderDetailCacheObject).realmGet$mainTypeText();
        if (value != null) {
            Table.nativeSetString(nativePtr, repairOrderDetailCacheObjectColumnInfo.mainTypeTextIndex, j, value, false);
        } else {
            Table.nativeSetNull(nativePtr, repairOrderDetailCacheObjectColumnInfo.mainTypeTextIndex, j, false);
        }
        value = ((RepairOrderDetailCacheObjectRealmProxyInterface) repairOrderDetailCacheObject).realmGet$subType();
        if (value != null) {
            Table.nativeSetString(nativePtr, repairOrderDetailCacheObjectColumnInfo.subTypeIndex, j, value, false);
        } else {
            Table.nativeSetNull(nativePtr, repairOrderDetailCacheObjectColumnInfo.subTypeIndex, j, false);
        }
        value = ((RepairOrderDetailCacheObjectRealmProxyInterface) repairOrderDetailCacheObject).realmGet$subTypeText();
        if (value != null) {
            Table.nativeSetString(nativePtr, repairOrderDetailCacheObjectColumnInfo.subTypeTextIndex, j, value, false);
        } else {
            Table.nativeSetNull(nativePtr, repairOrderDetailCacheObjectColumnInfo.subTypeTextIndex, j, false);
        }
        value = ((RepairOrderDetailCacheObjectRealmProxyInterface) repairOrderDetailCacheObject).realmGet$property();
        if (value != null) {
            Table.nativeSetString(nativePtr, repairOrderDetailCacheObjectColumnInfo.propertyIndex, j, value, false);
        } else {
            Table.nativeSetNull(nativePtr, repairOrderDetailCacheObjectColumnInfo.propertyIndex, j, false);
        }
        value = ((RepairOrderDetailCacheObjectRealmProxyInterface) repairOrderDetailCacheObject).realmGet$propertyText();
        if (value != null) {
            Table.nativeSetString(nativePtr, repairOrderDetailCacheObjectColumnInfo.propertyTextIndex, j, value, false);
        } else {
            Table.nativeSetNull(nativePtr, repairOrderDetailCacheObjectColumnInfo.propertyTextIndex, j, false);
        }
        value = ((RepairOrderDetailCacheObjectRealmProxyInterface) repairOrderDetailCacheObject).realmGet$dealContent();
        if (value != null) {
            Table.nativeSetString(nativePtr, repairOrderDetailCacheObjectColumnInfo.dealContentIndex, j, value, false);
        } else {
            Table.nativeSetNull(nativePtr, repairOrderDetailCacheObjectColumnInfo.dealContentIndex, j, false);
        }
        value = ((RepairOrderDetailCacheObjectRealmProxyInterface) repairOrderDetailCacheObject).realmGet$specialText();
        if (value != null) {
            Table.nativeSetString(nativePtr, repairOrderDetailCacheObjectColumnInfo.specialTextIndex, j, value, false);
        } else {
            Table.nativeSetNull(nativePtr, repairOrderDetailCacheObjectColumnInfo.specialTextIndex, j, false);
        }
        value = ((RepairOrderDetailCacheObjectRealmProxyInterface) repairOrderDetailCacheObject).realmGet$paidFee();
        if (value != null) {
            Table.nativeSetString(nativePtr, repairOrderDetailCacheObjectColumnInfo.paidFeeIndex, j, value, false);
        } else {
            Table.nativeSetNull(nativePtr, repairOrderDetailCacheObjectColumnInfo.paidFeeIndex, j, false);
        }
        value = ((RepairOrderDetailCacheObjectRealmProxyInterface) repairOrderDetailCacheObject).realmGet$payType();
        if (value != null) {
            Table.nativeSetString(nativePtr, repairOrderDetailCacheObjectColumnInfo.payTypeIndex, j, value, false);
        } else {
            Table.nativeSetNull(nativePtr, repairOrderDetailCacheObjectColumnInfo.payTypeIndex, j, false);
        }
        value = ((RepairOrderDetailCacheObjectRealmProxyInterface) repairOrderDetailCacheObject).realmGet$payTypeText();
        if (value != null) {
            Table.nativeSetString(nativePtr, repairOrderDetailCacheObjectColumnInfo.payTypeTextIndex, j, value, false);
        } else {
            Table.nativeSetNull(nativePtr, repairOrderDetailCacheObjectColumnInfo.payTypeTextIndex, j, false);
        }
        value = ((RepairOrderDetailCacheObjectRealmProxyInterface) repairOrderDetailCacheObject).realmGet$payDate();
        if (value != null) {
            Table.nativeSetString(nativePtr, repairOrderDetailCacheObjectColumnInfo.payDateIndex, j, value, false);
        } else {
            Table.nativeSetNull(nativePtr, repairOrderDetailCacheObjectColumnInfo.payDateIndex, j, false);
        }
        value = ((RepairOrderDetailCacheObjectRealmProxyInterface) repairOrderDetailCacheObject).realmGet$payNo();
        if (value != null) {
            Table.nativeSetString(nativePtr, repairOrderDetailCacheObjectColumnInfo.payNoIndex, j, value, false);
        } else {
            Table.nativeSetNull(nativePtr, repairOrderDetailCacheObjectColumnInfo.payNoIndex, j, false);
        }
        value = ((RepairOrderDetailCacheObjectRealmProxyInterface) repairOrderDetailCacheObject).realmGet$material();
        if (value != null) {
            Table.nativeSetString(nativePtr, repairOrderDetailCacheObjectColumnInfo.materialIndex, j, value, false);
        } else {
            Table.nativeSetNull(nativePtr, repairOrderDetailCacheObjectColumnInfo.materialIndex, j, false);
        }
        return j;
    }

    /**
     * Batch form of insertOrUpdate, skipping map entries the same way the batch insert does. Two
     * different objects with the same id both land on one row, and the fields of the one iterated
     * later win.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> it, Map<RealmModel, Long> map) {
        Table table = realm.getTable(RepairOrderDetailCacheObject.class);
        long nativePtr = table.getNativePtr();
        RepairOrderDetailCacheObjectColumnInfo repairOrderDetailCacheObjectColumnInfo = (RepairOrderDetailCacheObjectColumnInfo) realm.schema.getColumnInfo(RepairOrderDetailCacheObject.class);
        long primaryKey = table.getPrimaryKey();
        while (it.hasNext()) {
            RealmModel repairOrderDetailCacheObject = (RepairOrderDetailCacheObject) it.next();
            if (!map.containsKey(repairOrderDetailCacheObject)) {
                if ((repairOrderDetailCacheObject instanceof RealmObjectProxy) && ((RealmObjectProxy) repairOrderDetailCacheObject).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy) repairOrderDetailCacheObject).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    // A managed object of this Realm is recorded by its current row and not
                    // rewritten, even in update mode.
                    map.put(repairOrderDetailCacheObject, Long.valueOf(((RealmObjectProxy) repairOrderDetailCacheObject).realmGet$proxyState().getRow$realm().getIndex()));
                } else {
                    String primaryKeyValue = ((RepairOrderDetailCacheObjectRealmProxyInterface) repairOrderDetailCacheObject).realmGet$id();
                    long nativeFindFirstNull = primaryKeyValue == null ? Table.nativeFindFirstNull(nativePtr, primaryKey) : Table.nativeFindFirstString(nativePtr, primaryKey, primaryKeyValue);
                    if (nativeFindFirstNull == -1) {
                        nativeFindFirstNull = table.addEmptyRowWithPrimaryKey(primaryKeyValue, false);
                    }
                    long j = nativeFindFirstNull;
                    map.put(repairOrderDetailCacheObject, Long.valueOf(j));
                    String value = ((RepairOrderDetailCacheObjectRealmProxyInterface) repairOrderDetailCacheObject).realmGet$detailObj();
                    if (value != null) {
                        Table.nativeSetString(nativePtr, repairOrderDetailCacheObjectColumnInfo.detailObjIndex, j, value, false);
                    } else {
                        Table.nativeSetNull(nativePtr, repairOrderDetailCacheObjectColumnInfo.detailObjIndex, j, false);
                    }
                    value = ((RepairOrderDetailCacheObjectRealmProxyInterface) repairOrderDetailCacheObject).realmGet$imgList();
                    if (value != null) {
                        Table.nativeSetString(nativePtr, repairOrderDetailCacheObjectColumnInfo.imgListIndex, j, value, false);
                    } else {
                        Table.nativeSetNull(nativePtr, repairOrderDetailCacheObjectColumnInfo.imgListIndex, j, false);
                    }
                    value = ((RepairOrderDetailCacheObjectRealmProxyInterface) repairOrderDetailCacheObject).realmGet$userId();
                    if (value != null) {
                        Table.nativeSetString(nativePtr, repairOrderDetailCacheObjectColumnInfo.userIdIndex, j, value, false);
                    } else {
                        Table.nativeSetNull(nativePtr, repairOrderDetailCacheObjectColumnInfo.userIdIndex, j, false);
                    }
                    value = ((RepairOrderDetailCacheObjectRealmProxyInterface) repairOrderDetailCacheObject).realmGet$processTime();
                    if (value != null) {
                        Table.nativeSetString(nativePtr, repairOrderDetailCacheObjectColumnInfo.processTimeIndex, j, value, false);
                    } else {
                        Table.nativeSetNull(nativePtr, repairOrderDetailCacheObjectColumnInfo.processTimeIndex, j, false);
                    }
                    value = ((RepairOrderDetailCacheObjectRealmProxyInterface) repairOrderDetailCacheObject).realmGet$mainType();
                    if (value != null) {
                        Table.nativeSetString(nativePtr, repairOrderDetailCacheObjectColumnInfo.mainTypeIndex, j, value, false);
                    } else {
                        Table.nativeSetNull(nativePtr, repairOrderDetailCacheObjectColumnInfo.mainTypeIndex, j, false);
                    }
                    value = ((RepairOrderDetailCacheObjectRealmProxyInterface) repairOrderDetailCacheObject).realmGet$mainTypeText();
                    if (value != null) {
                        Table.nativeSetString(nativePtr, repairOrderDetailCacheObjectColumnInfo.mainTypeTextIndex, j, value, false);
                    } else {
                        Table.nativeSetNull(nativePtr, repairOrderDetailCacheObjectColumnInfo.mainTypeTextIndex, j, false);
                    }
                    value = ((RepairOrderDetailCacheObjectRealmProxyInterface) repairOrderDetailCacheObject).realmGet$subType();
                    if (value != null) {
                        Table.nativeSetString(nativePtr, repairOrderDetailCacheObjectColumnInfo.subTypeIndex, j, value, false);
                    } else {
                        Table.nativeSetNull(nativePtr, repairOrderDetailCacheObjectColumnInfo.subTypeIndex, j, false);
                    }
                    value = ((RepairOrderDetailCacheObjectRealmProxyInterface) repairOrderDetailCacheObject).realmGet$subTypeText();
                    if (value != null) {
                        Table.nativeSetString(nativePtr, repairOrderDetailCacheObjectColumnInfo.subTypeTextIndex, j, value, false);
                    } else {
                        Table.nativeSetNull(nativePtr, repairOrderDetailCacheObjectColumnInfo.subTypeTextIndex, j, false);
                    }
                    value = ((RepairOrderDetailCacheObjectRealmProxyInterface) repairOrderDetailCacheObject).realmGet$property();
                    if (value != null) {
                        Table.nativeSetString(nativePtr, repairOrderDetailCacheObjectColumnInfo.propertyIndex, j, value, false);
                    } else {
                        Table.nativeSetNull(nativePtr, repairOrderDetailCacheObjectColumnInfo.propertyIndex, j, false);
                    }
                    value = ((RepairOrderDetailCacheObjectRealmProxyInterface) repairOrderDetailCacheObject).realmGet$propertyText();
                    if (value != null) {
                        Table.nativeSetString(nativePtr, repairOrderDetailCacheObjectColumnInfo.propertyTextIndex, j, value, false);
                    } else {
                        Table.nativeSetNull(nativePtr, repairOrderDetailCacheObjectColumnInfo.propertyTextIndex, j, false);
                    }
                    value = ((RepairOrderDetailCacheObjectRealmProxyInterface) repairOrderDetailCacheObject).realmGet$dealContent();
                    if (value != null) {
                        Table.nativeSetString(nativePtr, repairOrderDetailCacheObjectColumnInfo.dealContentIndex, j, value, false);
                    } else {
                        Table.nativeSetNull(nativePtr, repairOrderDetailCacheObjectColumnInfo.dealContentIndex, j, false);
                    }
                    value = ((RepairOrderDetailCacheObjectRealmProxyInterface) repairOrderDetailCacheObject).realmGet$specialText();
                    if (value != null) {
                        Table.nativeSetString(nativePtr, repairOrderDetailCacheObjectColumnInfo.specialTextIndex, j, value, false);
                    } else {
                        Table.nativeSetNull(nativePtr, repairOrderDetailCacheObjectColumnInfo.specialTextIndex, j, false);
                    }
                    value = ((RepairOrderDetailCacheObjectRealmProxyInterface) repairOrderDetailCacheObject).realmGet$paidFee();
                    if (value != null) {
                        Table.nativeSetString(nativePtr, repairOrderDetailCacheObjectColumnInfo.paidFeeIndex, j, value, false);
                    } else {
                        Table.nativeSetNull(nativePtr, repairOrderDetailCacheObjectColumnInfo.paidFeeIndex, j, false);
                    }
                    value = ((RepairOrderDetailCacheObjectRealmProxyInterface) repairOrderDetailCacheObject).realmGet$payType();
                    if (value != null) {
                        Table.nativeSetString(nativePtr, repairOrderDetailCacheObjectColumnInfo.payTypeIndex, j, value, false);
                    } else {
                        Table.nativeSetNull(nativePtr, repairOrderDetailCacheObjectColumnInfo.payTypeIndex, j, false);
                    }
                    value = ((RepairOrderDetailCacheObjectRealmProxyInterface) repairOrderDetailCacheObject).realmGet$payTypeText();
                    if (value != null) {
                        Table.nativeSetString(nativePtr, repairOrderDetailCacheObjectColumnInfo.payTypeTextIndex, j, value, false);
                    } else {
                        Table.nativeSetNull(nativePtr, repairOrderDetailCacheObjectColumnInfo.payTypeTextIndex, j, false);
                    }
                    value = ((RepairOrderDetailCacheObjectRealmProxyInterface) repairOrderDetailCacheObject).realmGet$payDate();
                    if (value != null) {
                        Table.nativeSetString(nativePtr, repairOrderDetailCacheObjectColumnInfo.payDateIndex, j, value, false);
                    } else {
                        Table.nativeSetNull(nativePtr, repairOrderDetailCacheObjectColumnInfo.payDateIndex, j, false);
                    }
                    value = ((RepairOrderDetailCacheObjectRealmProxyInterface) repairOrderDetailCacheObject).realmGet$payNo();
                    if (value != null) {
                        Table.nativeSetString(nativePtr, repairOrderDetailCacheObjectColumnInfo.payNoIndex, j, value, false);
                    } else {
                        Table.nativeSetNull(nativePtr, repairOrderDetailCacheObjectColumnInfo.payNoIndex, j, false);
                    }
                    value = ((RepairOrderDetailCacheObjectRealmProxyInterface) repairOrderDetailCacheObject).realmGet$material();
                    if (value != null) {
                        Table.nativeSetString(nativePtr, repairOrderDetailCacheObjectColumnInfo.materialIndex, j, value, false);
                    } else {
                        Table.nativeSetNull(nativePtr, repairOrderDetailCacheObjectColumnInfo.materialIndex, j, false);
                    }
                }
            }
        }
    }

    /**
     * Builds a plain, unmanaged RepairOrderDetailCacheObject holding the current values of the
     * given object. map is shared across a whole detach, so each source object yields one copy,
     * and each entry's minDepth is the smallest depth at which its object was reached. Returns
     * null for a null source or past maxDepth.
     */
    public static RepairOrderDetailCacheObject createDetachedCopy(RepairOrderDetailCacheObject repairOrderDetailCacheObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> map) {
        if (currentDepth > maxDepth || repairOrderDetailCacheObject == null) {
            return null;
        }
        RealmObjectProxy.CacheData cacheData = (RealmObjectProxy.CacheData) map.get(repairOrderDetailCacheObject);
        RepairOrderDetailCacheObject repairOrderDetailCacheObject2;
        if (cacheData != null) {
            // For example, an object first reached at depth 3 is cached with minDepth 3. Reached
            // again at depth 4, the test 4 >= 3 holds and the cached copy is returned untouched.
            // Reached at depth 1, 1 < 3, so minDepth becomes 1 and the fields are copied again
            // into the same instance.
            if (currentDepth >= cacheData.minDepth) {
                return (RepairOrderDetailCacheObject) cacheData.object;
            }
            repairOrderDetailCacheObject2 = (RepairOrderDetailCacheObject) cacheData.object;
            cacheData.minDepth = currentDepth;
        } else {
            // The new copy goes into map before its fields are filled, so any later lookup of the
            // same source during this detach finds it.
            repairOrderDetailCacheObject2 = new RepairOrderDetailCacheObject();
            map.put(repairOrderDetailCacheObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, repairOrderDetailCacheObject2));
        }
        RepairOrderDetailCacheObjectRealmProxyInterface repairOrderDetailCacheObjectRealmProxyInterface = (RepairOrderDetailCacheObjectRealmProxyInterface) repairOrderDetailCacheObject2;
        RepairOrderDetailCacheObjectRealmProxyInterface repairOrderDetailCacheObjectRealmProxyInterface2 = (RepairOrderDetailCacheObjectRealmProxyInterface) repairOrderDetailCacheObject;
        // The target was made with new RepairOrderDetailCacheObject(), not as a proxy, so this
        // class's realmSet$id, which throws after construction, is not the method called here, and
        // id can be copied like any other field.
        repairOrderDetailCacheObjectRealmProxyInterface.realmSet$id(repairOrderDetailCacheObjectRealmProxyInterface2.realmGet$id());
        repairOrderDetailCacheObjectRealmProxyInterface.realmSet$detailObj(repairOrderDetailCacheObjectRealmProxyInterface2.realmGet$detailObj());
        repairOrderDetailCacheObjectRealmProxyInterface.realmSet$imgList(repairOrderDetailCacheObjectRealmProxyInterface2.realmGet$imgList());
        repairOrderDetailCacheObjectRealmProxyInterface.realmSet$userId(repairOrderDetailCacheObjectRealmProxyInterface2.realmGet$userId());
        repairOrderDetailCacheObjectRealmProxyInterface.realmSet$processTime(repairOrderDetailCacheObjectRealmProxyInterface2.realmGet$processTime());
        repairOrderDetailCacheObjectRealmProxyInterface.realmSet$mainType(repairOrderDetailCacheObjectRealmProxyInterface2.realmGet$mainType());
        repairOrderDetailCacheObjectRealmProxyInterface.realmSet$mainTypeText(repairOrderDetailCacheObjectRealmProxyInterface2.realmGet$mainTypeText());
        repairOrderDetailCacheObjectRealmProxyInterface.realmSet$subType(repairOrderDetailCacheObjectRealmProxyInterface2.realmGet$subType());
        repairOrderDetailCacheObjectRealmProxyInterface.realmSet$subTypeText(repairOrderDetailCacheObjectRealmProxyInterface2.realmGet$subTypeText());
        repairOrderDetailCacheObjectRealmProxyInterface.realmSet$property(repairOrderDetailCacheObjectRealmProxyInterface2.realmGet$property());
        repairOrderDetailCacheObjectRealmProxyInterface.realmSet$propertyText(repairOrderDetailCacheObjectRealmProxyInterface2.realmGet$propertyText());
        repairOrderDetailCacheObjectRealmProxyInterface.realmSet$dealContent(repairOrderDetailCacheObjectRealmProxyInterface2.realmGet$dealContent());
        repairOrderDetailCacheObjectRealmProxyInterface.realmSet$specialText(repairOrderDetailCacheObjectRealmProxyInterface2.realmGet$specialText());
        repairOrderDetailCacheObjectRealmProxyInterface.realmSet$paidFee(repairOrderDetailCacheObjectRealmProxyInterface2.realmGet$paidFee());
        repairOrderDetailCacheObjectRealmProxyInterface.realmSet$payType(repairOrderDetailCacheObjectRealmProxyInterface2.realmGet$payType());
        repairOrderDetailCacheObjectRealmProxyInterface.realmSet$payTypeText(repairOrderDetailCacheObjectRealmProxyInterface2.realmGet$payTypeText());
        repairOrderDetailCacheObjectRealmProxyInterface.realmSet$payDate(repairOrderDetailCacheObjectRealmProxyInterface2.realmGet$payDate());
        repairOrderDetailCacheObjectRealmProxyInterface.realmSet$payNo(repairOrderDetailCacheObjectRealmProxyInterface2.realmGet$payNo());
        repairOrderDetailCacheObjectRealmProxyInterface.realmSet$material(repairOrderDetailCacheObjectRealmProxyInterface2.realmGet$material());
        return repairOrderDetailCacheObject2;
    }

    /**
     * Copies the eighteen non-key fields from the second object onto the first; copyOrUpdate
     * passes the proxy bound to the found row as the first. id is left alone because both already
     * share it. Every value is written, nulls included, so the row ends up matching the source.
     * map is not used here.
     */
    static RepairOrderDetailCacheObject update(Realm realm, RepairOrderDetailCacheObject repairOrderDetailCacheObject, RepairOrderDetailCacheObject repairOrderDetailCacheObject2, Map<RealmModel, RealmObjectProxy> map) {
        RepairOrderDetailCacheObjectRealmProxyInterface repairOrderDetailCacheObjectRealmProxyInterface = (RepairOrderDetailCacheObjectRealmProxyInterface) repairOrderDetailCacheObject;
        RepairOrderDetailCacheObjectRealmProxyInterface repairOrderDetailCacheObjectRealmProxyInterface2 = (RepairOrderDetailCacheObjectRealmProxyInterface) repairOrderDetailCacheObject2;
        repairOrderDetailCacheObjectRealmProxyInterface.realmSet$detailObj(repairOrderDetailCacheObjectRealmProxyInterface2.realmGet$detailObj());
        repairOrderDetailCacheObjectRealmProxyInterface.realmSet$imgList(repairOrderDetailCacheObjectRealmProxyInterface2.realmGet$imgList());
        repairOrderDetailCacheObjectRealmProxyInterface.realmSet$userId(repairOrderDetailCacheObjectRealmProxyInterface2.realmGet$userId());
        repairOrderDetailCacheObjectRealmProxyInterface.realmSet$processTime(repairOrderDetailCacheObjectRealmProxyInterface2.realmGet$processTime());
        repairOrderDetailCacheObjectRealmProxyInterface.realmSet$mainType(repairOrderDetailCacheObjectRealmProxyInterface2.realmGet$mainType());
        repairOrderDetailCacheObjectRealmProxyInterface.realmSet$mainTypeText(repairOrderDetailCacheObjectRealmProxyInterface2.realmGet$mainTypeText());
        repairOrderDetailCacheObjectRealmProxyInterface.realmSet$subType(repairOrderDetailCacheObjectRealmProxyInterface2.realmGet$subType());
        repairOrderDetailCacheObjectRealmProxyInterface.realmSet$subTypeText(repairOrderDetailCacheObjectRealmProxyInterface2.realmGet$subTypeText());
        repairOrderDetailCacheObjectRealmProxyInterface.realmSet$property(repairOrderDetailCacheObjectRealmProxyInterface2.realmGet$property());
        repairOrderDetailCacheObjectRealmProxyInterface.realmSet$propertyText(repairOrderDetailCacheObjectRealmProxyInterface2.realmGet$propertyText());
        repairOrderDetailCacheObjectRealmProxyInterface.realmSet$dealContent(repairOrderDetailCacheObjectRealmProxyInterface2.realmGet$dealContent());
        repairOrderDetailCacheObjectRealmProxyInterface.realmSet$specialText(repairOrderDetailCacheObjectRealmProxyInterface2.realmGet$specialText());
        repairOrderDetailCacheObjectRealmProxyInterface.realmSet$paidFee(repairOrderDetailCacheObjectRealmProxyInterface2.realmGet$paidFee());
        repairOrderDetailCacheObjectRealmProxyInterface.realmSet$payType(repairOrderDetailCacheObjectRealmProxyInterface2.realmGet$payType());
        repairOrderDetailCacheObjectRealmProxyInterface.realmSet$payTypeText(repairOrderDetailCacheObjectRealmProxyInterface2.realmGet$payTypeText());
        repairOrderDetailCacheObjectRealmProxyInterface.realmSet$payDate(repairOrderDetailCacheObjectRealmProxyInterface2.realmGet$payDate());
        repairOrderDetailCacheObjectRealmProxyInterface.realmSet$payNo(repairOrderDetailCacheObjectRealmProxyInterface2.realmGet$payNo());
        repairOrderDetailCacheObjectRealmProxyInterface.realmSet$material(repairOrderDetailCacheObjectRealmProxyInterface2.realmGet$material());
        return repairOrderDetailCacheObject;
    }

    /**
     * Renders every field as {name:value}, joined by commas inside proxy[...], printing null as
     * the word null. For example, an object with id "7" and only detailObj "x" set gives
     * RepairOrderDetailCacheObject =
     * proxy[{id:7},{detailObj:x},{imgList:null},...,{material:null}]. An object that is no longer
     * valid prints Invalid object without reading its row.
     */
    public String toString() {
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("RepairOrderDetailCacheObject = proxy[");
        stringBuilder.append("{id:");
        // Each getter is called twice, once for the null test and once for the value, and each
        // call repeats the Realm validity check.
        stringBuilder.append(realmGet$id() != null ? realmGet$id() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{detailObj:");
        stringBuilder.append(realmGet$detailObj() != null ? realmGet$detailObj() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{imgList:");
        stringBuilder.append(realmGet$imgList() != null ? realmGet$imgList() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{userId:");
        stringBuilder.append(realmGet$userId() != null ? realmGet$userId() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{processTime:");
        stringBuilder.append(realmGet$processTime() != null ? realmGet$processTime() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{mainType:");
        stringBuilder.append(realmGet$mainType() != null ? realmGet$mainType() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{mainTypeText:");
        stringBuilder.append(realmGet$mainTypeText() != null ? realmGet$mainTypeText() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{subType:");
        stringBuilder.append(realmGet$subType() != null ? realmGet$subType() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{subTypeText:");
        stringBuilder.append(realmGet$subTypeText() != null ? realmGet$subTypeText() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{property:");
        stringBuilder.append(realmGet$property() != null ? realmGet$property() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{propertyText:");
        stringBuilder.append(realmGet$propertyText() != null ? realmGet$propertyText() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{dealContent:");
        stringBuilder.append(realmGet$dealContent() != null ? realmGet$dealContent() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{specialText:");
        stringBuilder.append(realmGet$specialText() != null ? realmGet$specialText() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{paidFee:");
        stringBuilder.append(realmGet$paidFee() != null ? realmGet$paidFee() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{payType:");
        stringBuilder.append(realmGet$payType() != null ? realmGet$payType() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{payTypeText:");
        stringBuilder.append(realmGet$payTypeText() != null ? realmGet$payTypeText() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{payDate:");
        stringBuilder.append(realmGet$payDate() != null ? realmGet$payDate() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{payNo:");
        stringBuilder.append(realmGet$payNo() != null ? realmGet$payNo() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{material:");
        stringBuilder.append(realmGet$material() != null ? realmGet$material() : "null");
        stringBuilder.append("}");
        // No comma is added after the last field; the closing bracket follows material directly.
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    /**
     * Gives Realm code access to this proxy's state. copyOrUpdate, insert and insertOrUpdate use
     * it to reach an object's Realm and row.
     */
    public ProxyState<?> realmGet$proxyState() {
        return this.proxyState;
    }

    /**
     * Hashes the Realm file path, the table name and the row index, the same three values equals
     * compares, so equal proxies always hash equally. The 64-bit index is folded to 32 bits by
     * xoring its halves: index 2^32 + 3 gives 3 ^ 1 = 2. If both strings were null, the hash would
     * be 527*31*31 + 2 = 506449.
     */
    public int hashCode() {
        String path = this.proxyState.getRealm$realm().getPath();
        String name = this.proxyState.getRow$realm().getTable().getName();
        long index = this.proxyState.getRow$realm().getIndex();
        return (((((path != null ? path.hashCode() : 0) + 527) * 31) + (name != null ? name.hashCode() : 0)) * 31) + ((int) (index ^ (index >>> 32)));
    }

    /**
     * Two proxies are equal when they point at the same row number of the same table in the same
     * Realm file, whatever their field values. A plain RepairOrderDetailCacheObject is never equal
     * to a proxy, because getClass must match.
     */
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        RepairOrderDetailCacheObjectRealmProxy repairOrderDetailCacheObjectRealmProxy = (RepairOrderDetailCacheObjectRealmProxy) obj;
        String path = this.proxyState.getRealm$realm().getPath();
        String path2 = repairOrderDetailCacheObjectRealmProxy.proxyState.getRealm$realm().getPath();
        // Null-safe comparison: two null paths count as equal, while one null and one non-null
        // count as different.
        if (path == null ? path2 != null : !path.equals(path2)) {
            return false;
        }
        // path and path2 are reused here to hold table names, compared with the same null-safe
        // rule.
        path = this.proxyState.getRow$realm().getTable().getName();
        path2 = repairOrderDetailCacheObjectRealmProxy.proxyState.getRow$realm().getTable().getName();
        if (path == null ? path2 != null : !path.equals(path2)) {
            return false;
        }
        // The row index is compared last and settles equality once the file and table already
        // match.
        return this.proxyState.getRow$realm().getIndex() == repairOrderDetailCacheObjectRealmProxy.proxyState.getRow$realm().getIndex();
    }

    /**
     * The class_ prefix followed by the class name; validateTable looks the table up under this
     * same string.
     */
    public static String getTableName() {
        return "class_RepairOrderDetailCacheObject";
    }
}
