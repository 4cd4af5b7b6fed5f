/*
 * Stores one house record as a Realm model: name, full name, building, project, house ID,
 * availability flag, and creation and update times, all as strings. Each public getter and setter
 * goes through the matching realmGet$ or realmSet$ method instead of the field, so a proxy
 * subclass that overrides those methods sees every access. In this class those methods just read
 * and write the fields, which is what an unmanaged instance uses.
 */
package com.pelrolio.palmtoplib.bean.model;

import io.realm.HouseInfoObjectRealmProxyInterface;
import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;

/**
 * 房屋信息
 * 类名称 HouseInfoObject  
 */
public class HouseInfoObject extends RealmObject implements HouseInfoObjectRealmProxyInterface {

	/**
	 * The constructor injects the object context only when the instance is a RealmObjectProxy
	 * subclass. A plain new HouseInfoObject() skips that step and keeps its values in its own
	 * fields.
	 */
	public HouseInfoObject() {
		if (this instanceof RealmObjectProxy) {
			((RealmObjectProxy) this).realm$injectObjectContext();
		}
	}

	/**
	 * 房间名称
	 */
	private String HouseName ;
	
	/**
	 * Goes through realmGet$HouseName so an overriding proxy answers; reading the field directly
	 * would bypass it.
	 */
	public String getHouseName() {
		return realmGet$HouseName();
	}

	public void setHouseName(String houseName) {
		realmSet$HouseName(houseName);
	}

	/**
	 * 创建时间
	 */
	private String CreatedTime ;
	
	public String getCreatedTime() {
		return realmGet$CreatedTime();
	}

	public void setCreatedTime(String createdTime) {
		realmSet$CreatedTime(createdTime);
	}

	/**
	 * 楼栋标识
	 */
	private String BuildingInfoId ;
	
	public String getBuildingInfoId() {
		return realmGet$BuildingInfoId();
	}

	public void setBuildingInfoId(String buildingInfoId) {
		realmSet$BuildingInfoId(buildingInfoId);
	}

	/**
	 * 是否可用
	 */
	private String	GcFlag ;
	
	public String getGcFlag() {
		return realmGet$GcFlag();
	}

	public void setGcFlag(String gcFlag) {
		realmSet$GcFlag(gcFlag);
	}

	/**
	 * 房屋全名
	 */
	private String	FullName ;
	
	public String getFullName() {
		return realmGet$FullName();
	}

	public void setFullName(String fullName) {
		realmSet$FullName(fullName);
	}

	/**
	 * 修改时间
	 */
	private String UpdatedTime;
	
	
	public String getUpdatedTime() {
		return realmGet$UpdatedTime();
	}

	public void setUpdatedTime(String updatedTime) {
		realmSet$UpdatedTime(updatedTime);
	}

	/**
	 * 房间标识
	 */
	private String HouseInfoId;
	 
	 
	public String getHouseInfoId() {
		return realmGet$HouseInfoId();
	}

	public void setHouseInfoId(String houseInfoId) {
		realmSet$HouseInfoId(houseInfoId);
	}

	/**
	 * 业态标识
	 */
	private String ProjectId;
	
	
	public String getProjectId() {
		return realmGet$ProjectId();
	}

	public void setProjectId(String projectId) {
		realmSet$ProjectId(projectId);
	}

	/**
	 * Plain field reads. The public getters above depend on these, so renaming one breaks the
	 * interface this class implements.
	 */
	@Override
	public String realmGet$BuildingInfoId() {
		return BuildingInfoId;
	}

	@Override
	public String realmGet$CreatedTime() {
		return CreatedTime;
	}

	@Override
	public String realmGet$FullName() {
		return FullName;
	}

	@Override
	public String realmGet$GcFlag() {
		return GcFlag;
	}

	@Override
	public String realmGet$HouseInfoId() {
		return HouseInfoId;
	}

	@Override
	public String realmGet$HouseName() {
		return HouseName;
	}

	@Override
	public String realmGet$ProjectId() {
		return ProjectId;
	}

	@Override
	public String realmGet$UpdatedTime() {
		return UpdatedTime;
	}

	/**
	 * Plain field writes with no validation; null is stored as given.
	 */
	@Override
	public void realmSet$BuildingInfoId(String buildingInfoId) {
		BuildingInfoId = buildingInfoId;
	}

	@Override
	public void realmSet$CreatedTime(String createdTime) {
		CreatedTime = createdTime;
	}

	@Override
	public void realmSet$FullName(String fullName) {
		FullName = fullName;
	}

	@Override
	public void realmSet$GcFlag(String gcFlag) {
		GcFlag = gcFlag;
	}

	@Override
	public void realmSet$HouseInfoId(String houseInfoId) {
		HouseInfoId = houseInfoId;
	}

	@Override
	public void realmSet$HouseName(String houseName) {
		HouseName = houseName;
	}

	@Override
	public void realmSet$ProjectId(String projectId) {
		ProjectId = projectId;
	}

	@Override
	public void realmSet$UpdatedTime(String updatedTime) {
		UpdatedTime = updatedTime;
	}
}
