/*
 * Stores a cached violation entry in Realm: the decoration, building, house and organisation it
 * concerns, who found and who registered it and when, its status, type, content, an image list,
 * plus the owning user, a cache ID and a cache date. Each public getter and setter forwards to a
 * matching realmGet$ or realmSet$ accessor; on an unmanaged instance those read and write the
 * plain fields, while on an object managed by Realm its proxy subclass overrides them to use the
 * database. Outside code should therefore go through the getters and setters rather than the
 * fields.
 */
package com.pelrolio.palmtoplib.bean.model;

import io.realm.RealmObject;
import io.realm.ViolationCreateCacheObjectRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

/**
 * Extending RealmObject makes the class a Realm model, so every field listed below is a persisted
 * column, and implementing the proxy interface declares the realmGet$ and realmSet$ accessors that
 * the proxy overrides.
 */
public class ViolationCreateCacheObject extends RealmObject implements ViolationCreateCacheObjectRealmProxyInterface {

    /**
     * Public, but on a managed object only getUserId and setUserId reach the stored value; reading
     * or writing this field directly touches the Java field, which the proxy does not use.
     */
    public String userId;
    /**
     * Realm names each column after its field, so renaming or retyping any field here changes the
     * stored schema and needs a Realm migration for databases that already hold data.
     */
    private String DecorationId;
    private String DecorationName;
    private String buildId;
    private String buildName;
    private String content;
    private String findDate;
    private String findManId;
    private String findManName;
    private String houseId;
    private String houseName;
    /**
     * The image list is persisted as a single string; splitting or joining the entries is left to
     * callers.
     */
    private String imageList;
    private String orgId;
    private String orgName;
    private String registerDate;
    private String registerManId;
    private String registerManName;
    private String statusId;
    private String statusName;
    private String typeId;
    private String typeName;
    /**
     * Public like userId; on a managed object go through getCacheId and setCacheId, since only the
     * accessors reach the stored value.
     */
    public String cacheId;
    /**
     * The cache date is a plain string, so any ordering or expiry by date is up to callers parsing
     * it.
     */
    private String cacheDate;

    /**
     * When Realm instantiates its proxy subclass, this check is true and realm$injectObjectContext
     * binds the new object to its Realm context before any accessor runs; a plain new
     * ViolationCreateCacheObject() skips it and stays unmanaged until copied into a Realm.
     */
    public ViolationCreateCacheObject() {
        // Managed Realm proxies need their object context set up on creation
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    /**
     * Like every getter and setter here, this goes through the realm accessor rather than the
     * field, so the same code works whether the object is unmanaged or managed by Realm.
     */
    public String getCacheDate() {
        return realmGet$cacheDate();
    }

    /**
     * On a managed object Realm accepts writes only inside a write transaction on the thread that
     * owns the object; an unmanaged instance just updates the field.
     */
    public void setCacheDate(String cacheDate) {
        realmSet$cacheDate(cacheDate);
    }

    /**
     * getCacheId and setCacheId sit apart in the source but use the same realmGet$cacheId and
     * realmSet$cacheId pair.
     */
    public String getCacheId() {
        return realmGet$cacheId();
    }

    public String getTypeName() {
        return realmGet$typeName();
    }

    public void setTypeName(String typeName) {
        realmSet$typeName(typeName);
    }

    public String getTypeId() {
        return realmGet$typeId();
    }

    public void setTypeId(String typeId) {
        realmSet$typeId(typeId);
    }

    public void setCacheId(String cacheId) {
        realmSet$cacheId(cacheId);
    }


    public String getOrgName() {
        return realmGet$orgName();
    }

    public void setOrgName(String orgName) {
        realmSet$orgName(orgName);
    }

    public String getOrgId() {
        return realmGet$orgId();
    }

    public void setOrgId(String orgId) {
        realmSet$orgId(orgId);
    }

    public String getBuildName() {
        return realmGet$buildName();
    }

    public void setBuildName(String buildName) {
        realmSet$buildName(buildName);
    }

    public String getBuildId() {
        return realmGet$buildId();
    }

    public void setBuildId(String buildId) {
        realmSet$buildId(buildId);
    }

    public String getHouseName() {
        return realmGet$houseName();
    }

    public void setHouseName(String houseName) {
        realmSet$houseName(houseName);
    }

    public String getHouseId() {
        return realmGet$houseId();
    }

    public void setHouseId(String houseId) {
        realmSet$houseId(houseId);
    }

    /**
     * The accessors realmGet$DecorationId and realmGet$DecorationName keep the capital D because
     * the realm accessors follow the field names exactly.
     */
    public String getDecorationName() {
        return realmGet$DecorationName();
    }

    public void setDecorationName(String DecorationName) {
        realmSet$DecorationName(DecorationName);
    }

    public String getDecorationId() {
        return realmGet$DecorationId();
    }

    public void setDecorationId(String DecorationId) {
        realmSet$DecorationId(DecorationId);
    }

    public String getFindManName() {
        return realmGet$findManName();
    }

    public void setFindManName(String findManName) {
        realmSet$findManName(findManName);
    }

    public String getFindManId() {
        return realmGet$findManId();
    }

    public void setFindManId(String findManId) {
        realmSet$findManId(findManId);
    }

    public String getFindDate() {
        return realmGet$findDate();
    }

    public void setFindDate(String findDate) {
        realmSet$findDate(findDate);
    }

    public String getStatusName() {
        return realmGet$statusName();
    }

    public void setStatusName(String statusName) {
        realmSet$statusName(statusName);
    }

    public String getStatusId() {
        return realmGet$statusId();
    }

    public void setStatusId(String statusId) {
        realmSet$statusId(statusId);
    }

    public String getContent() {
        return realmGet$content();
    }

    public void setContent(String content) {
        realmSet$content(content);
    }

    public String getRegisterManName() {
        return realmGet$registerManName();
    }

    public void setRegisterManName(String registerManName) {
        realmSet$registerManName(registerManName);
    }

    public String getRegisterManId() {
        return realmGet$registerManId();
    }

    public void setRegisterManId(String registerManId) {
        realmSet$registerManId(registerManId);
    }

    public String getRegisterDate() {
        return realmGet$registerDate();
    }

    public void setRegisterDate(String registerDate) {
        realmSet$registerDate(registerDate);
    }

    public String getImageList() {
        return realmGet$imageList();
    }

    public void setImageList(String imageList) {
        realmSet$imageList(imageList);
    }

    public String getUserId() {
        return realmGet$userId();
    }

    public void setUserId(String userId) {
        realmSet$userId(userId);
    }

    /**
     * These accessors are the unmanaged path: they return the Java field directly, and Realm's
     * proxy overrides each one to read its column instead, so the fields matter only for objects
     * not yet in a Realm.
     */
    @Override
    public String realmGet$DecorationId() {
        return DecorationId;
    }

    @Override
    public String realmGet$DecorationName() {
        return DecorationName;
    }

    @Override
    public String realmGet$buildId() {
        return buildId;
    }

    @Override
    public String realmGet$buildName() {
        return buildName;
    }

    @Override
    public String realmGet$cacheDate() {
        return cacheDate;
    }

    @Override
    public String realmGet$cacheId() {
        return cacheId;
    }

    @Override
    public String realmGet$content() {
        return content;
    }

    @Override
    public String realmGet$findDate() {
        return findDate;
    }

    @Override
    public String realmGet$findManId() {
        return findManId;
    }

    @Override
    public String realmGet$findManName() {
        return findManName;
    }

    @Override
    public String realmGet$houseId() {
        return houseId;
    }

    @Override
    public String realmGet$houseName() {
        return houseName;
    }

    @Override
    public String realmGet$imageList() {
        return imageList;
    }

    @Override
    public String realmGet$orgId() {
        return orgId;
    }

    @Override
    public String realmGet$orgName() {
        return orgName;
    }

    @Override
    public String realmGet$registerDate() {
        return registerDate;
    }

    @Override
    public String realmGet$registerManId() {
        return registerManId;
    }

    @Override
    public String realmGet$registerManName() {
        return registerManName;
    }

    @Override
    public String realmGet$statusId() {
        return statusId;
    }

    @Override
    public String realmGet$statusName() {
        return statusName;
    }

    @Override
    public String realmGet$typeId() {
        return typeId;
    }

    @Override
    public String realmGet$typeName() {
        return typeName;
    }

    @Override
    public String realmGet$userId() {
        return userId;
    }

    /**
     * The unmanaged setters only assign the field; they do no validation, so null values are
     * stored as given, and the proxy's overrides replace this with a column write.
     */
    @Override
    public void realmSet$DecorationId(String DecorationId) {
        this.DecorationId = DecorationId;
    }

    @Override
    public void realmSet$DecorationName(String DecorationName) {
        this.DecorationName = DecorationName;
    }

    @Override
    public void realmSet$buildId(String buildId) {
        this.buildId = buildId;
    }

    @Override
    public void realmSet$buildName(String buildName) {
        this.buildName = buildName;
    }

    @Override
    public void realmSet$cacheDate(String cacheDate) {
        this.cacheDate = cacheDate;
    }

    @Override
    public void realmSet$cacheId(String cacheId) {
        this.cacheId = cacheId;
    }

    @Override
    public void realmSet$content(String content) {
        this.content = content;
    }

    @Override
    public void realmSet$findDate(String findDate) {
        this.findDate = findDate;
    }

    @Override
    public void realmSet$findManId(String findManId) {
        this.findManId = findManId;
    }

    @Override
    public void realmSet$findManName(String findManName) {
        this.findManName = findManName;
    }

    @Override
    public void realmSet$houseId(String houseId) {
        this.houseId = houseId;
    }

    @Override
    public void realmSet$houseName(String houseName) {
        this.houseName = houseName;
    }

    @Override
    public void realmSet$imageList(String imageList) {
        this.imageList = imageList;
    }

    @Override
    public void realmSet$orgId(String orgId) {
        this.orgId = orgId;
    }

    @Override
    public void realmSet$orgName(String orgName) {
        this.orgName = orgName;
    }

    @Override
    public void realmSet$registerDate(String registerDate) {
        this.registerDate = registerDate;
    }

    @Override
    public void realmSet$registerManId(String registerManId) {
        this.registerManId = registerManId;
    }

    @Override
    public void realmSet$registerManName(String registerManName) {
        this.registerManName = registerManName;
    }

    @Override
    public void realmSet$statusId(String statusId) {
        this.statusId = statusId;
    }

    @Override
    public void realmSet$statusName(String statusName) {
        this.statusName = statusName;
    }

    @Override
    public void realmSet$typeId(String typeId) {
        this.typeId = typeId;
    }

    @Override
    public void realmSet$typeName(String typeName) {
        this.typeName = typeName;
    }

    @Override
    public void realmSet$userId(String userId) {
        this.userId = userId;
    }
}
