/*
 * Stores one cached dispatch-form entry in Realm as plain strings: site, repair category, dealer,
 * related object, address, description, attachment list, user and creation date. Each public
 * getter and setter goes through the matching realmGet$/realmSet$ method. In this class those
 * methods only read and write the fields, which is what an unmanaged instance uses. On a Realm
 * proxy subclass they are overridden so that reads and writes reach the database instead. The
 * constructor attaches the object context only when the instance is such a proxy.
 */
package com.pelrolio.palmtoplib.bean.model;

import io.realm.DistributeCacheObjectRealmProxyInterface;
import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;

/**
 * 智能派单信息缓存
 */
public class DistributeCacheObject extends RealmObject implements DistributeCacheObjectRealmProxyInterface {

	/**
	 * Identifies the cached entry, but nothing in this class makes the value unique.
	 */
	public String cacheId;
	public String orgId;
	public String orgName;//小区名称
	public String categoryId;
	public String categoryName;//报修类别名称

	public String dealerId;
	public String dealerName;//维修人名称

	public String aboutObjId;
	public String aboutObj;//报修对象名称
	public String address;//位置
	public String description;//问题描述

	/**
	 * The attachment list is held as a single string, so any list structure is encoded and decoded
	 * by the callers.
	 */
	public String imgList;//附件列表
	public String userId;
	/**
	 * Kept as a raw string; no date parsing or format checking happens here.
	 */
	public String creatDate;

	/**
	 * Only a proxy instance has an object context to inject, so a plain new
	 * DistributeCacheObject() skips this step and stays unmanaged.
	 */
	public DistributeCacheObject() {
		if (this instanceof RealmObjectProxy) {
			((RealmObjectProxy) this).realm$injectObjectContext();
		}
	}

	/**
	 * Every getter calls realmGet$ instead of reading the field, so a managed proxy can return the
	 * stored value. Reading the public field directly on a managed instance bypasses this and does
	 * not see database values.
	 */
	public String getAboutObjId() {
		return realmGet$aboutObjId();
	}

	/**
	 * On a managed instance the proxy's realmSet$ writes to the database, which Realm only allows
	 * inside a write transaction; on an unmanaged instance it just sets the field.
	 */
	public void setAboutObjId(String aboutObjId) {
		realmSet$aboutObjId(aboutObjId);
	}

	public String getCacheId() {
		return realmGet$cacheId();
	}

	public void setCacheId(String cacheId) {
		realmSet$cacheId(cacheId);
	}

	public String getOrgId() {
		return realmGet$orgId();
	}

	public void setOrgId(String orgId) {
		realmSet$orgId(orgId);
	}

	public String getOrgName() {
		return realmGet$orgName();
	}

	public void setOrgName(String orgName) {
		realmSet$orgName(orgName);
	}

	public String getCategoryId() {
		return realmGet$categoryId();
	}

	public void setCategoryId(String categoryId) {
		realmSet$categoryId(categoryId);
	}

	public String getCategoryName() {
		return realmGet$categoryName();
	}

	public void setCategoryName(String categoryName) {
		realmSet$categoryName(categoryName);
	}

	public String getDealerId() {
		return realmGet$dealerId();
	}

	public void setDealerId(String dealerId) {
		realmSet$dealerId(dealerId);
	}

	public String getDealerName() {
		return realmGet$dealerName();
	}

	public void setDealerName(String dealerName) {
		realmSet$dealerName(dealerName);
	}

	/**
	 * Returns the related object's display name; its identifier is held separately in aboutObjId.
	 */
	public String getAboutObj() {
		return realmGet$aboutObj();
	}

	public void setAboutObj(String aboutObj) {
		realmSet$aboutObj(aboutObj);
	}

	public String getAddress() {
		return realmGet$address();
	}

	public void setAddress(String address) {
		realmSet$address(address);
	}

	public String getDescription() {
		return realmGet$description();
	}

	public void setDescription(String description) {
		realmSet$description(description);
	}

	public String getImgList() {
		return realmGet$imgList();
	}

	public void setImgList(String imgList) {
		realmSet$imgList(imgList);
	}

	public String getUserId() {
		return realmGet$userId();
	}

	public void setUserId(String userId) {
		realmSet$userId(userId);
	}

	public String getCreatDate() {
		return realmGet$creatDate();
	}

	public void setCreatDate(String creatDate) {
		realmSet$creatDate(creatDate);
	}

	/**
	 * This body runs only for unmanaged instances; a Realm proxy overrides it to read the
	 * persisted column.
	 */
	@Override
	public String realmGet$aboutObj() {
		return aboutObj;
	}

	@Override
	public String realmGet$aboutObjId() {
		return aboutObjId;
	}

	@Override
	public String realmGet$address() {
		return address;
	}

	@Override
	public String realmGet$cacheId() {
		return cacheId;
	}

	@Override
	public String realmGet$categoryId() {
		return categoryId;
	}

	@Override
	public String realmGet$categoryName() {
		return categoryName;
	}

	@Override
	public String realmGet$creatDate() {
		return creatDate;
	}

	@Override
	public String realmGet$dealerId() {
		return dealerId;
	}

	@Override
	public String realmGet$dealerName() {
		return dealerName;
	}

	@Override
	public String realmGet$description() {
		return description;
	}

	@Override
	public String realmGet$imgList() {
		return imgList;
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
	public String realmGet$userId() {
		return userId;
	}

	/**
	 * This body runs only for unmanaged instances; a Realm proxy overrides it to write the
	 * persisted column.
	 */
	@Override
	public void realmSet$aboutObj(String aboutObj) {
		this.aboutObj = aboutObj;
	}

	@Override
	public void realmSet$aboutObjId(String aboutObjId) {
		this.aboutObjId = aboutObjId;
	}

	@Override
	public void realmSet$address(String address) {
		this.address = address;
	}

	@Override
	public void realmSet$cacheId(String cacheId) {
		this.cacheId = cacheId;
	}

	@Override
	public void realmSet$categoryId(String categoryId) {
		this.categoryId = categoryId;
	}

	@Override
	public void realmSet$categoryName(String categoryName) {
		this.categoryName = categoryName;
	}

	@Override
	public void realmSet$creatDate(String creatDate) {
		this.creatDate = creatDate;
	}

	@Override
	public void realmSet$dealerId(String dealerId) {
		this.dealerId = dealerId;
	}

	@Override
	public void realmSet$dealerName(String dealerName) {
		this.dealerName = dealerName;
	}

	@Override
	public void realmSet$description(String description) {
		this.description = description;
	}

	@Override
	public void realmSet$imgList(String imgList) {
		this.imgList = imgList;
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
	public void realmSet$userId(String userId) {
		this.userId = userId;
	}
}
