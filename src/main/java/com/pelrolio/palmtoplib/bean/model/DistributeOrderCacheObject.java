/*
 * Stores, in Realm, a repair order's handling form as strings. It holds the cached order, the
 * attachment list and the logged-in user, plus fault phenomenon and fault reason, handling result,
 * work hours, amount, and rating fields. As in the other Realm models, the public getters and
 * setters go through realmGet$/realmSet$ methods. Here those methods touch the private fields,
 * which serves unmanaged instances. On a Realm proxy subclass they are overridden to read and
 * write the database. The constructor injects the object context only for such proxies.
 */
package com.pelrolio.palmtoplib.bean.model;

import io.realm.DistributeOrderCacheObjectRealmProxyInterface;
import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;

/**
 * 智能修理单处理信息
 */
public class DistributeOrderCacheObject extends RealmObject implements DistributeOrderCacheObjectRealmProxyInterface {
	/**
	 * Identifies the cached record; nothing in this class makes it unique.
	 */
	private String id;
	/**
	 * The cached object is held as one string, so callers serialize it before storing it and parse
	 * it after reading it back.
	 */
	private String detailObj;//缓存对象
	/**
	 * The attachment list is likewise a single encoded string rather than a Realm list.
	 */
	private String imgList;//附件列表
	private String userId;//登录用户

	/**
	 * faultPhenomenon and faultPhenomenonText are two separate columns; nothing here keeps one in
	 * step with the other.
	 */
	private String faultPhenomenon;//故障现象
	private String faultPhenomenonText;//故障现象
	/**
	 * faultReason and faultReasonText are two separate columns and are set independently, like the
	 * fault phenomenon pair.
	 */
	private String faultReason;//故障原因
	private String faultReasonText;//故障原因
	private String dealResult;//处理结果
	/**
	 * Work hours and amount are strings, so this class does no numeric checking or conversion; an
	 * empty or non-numeric value is stored as given.
	 */
	private String workHour;//工时
	private String money;//金额
	/**
	 * The three rating fields are independent strings; nothing here links the rating level to its
	 * text.
	 */
	private String verfyText;//打分说明
	private String verfyResult;//打分级别
	private String verfyResultText;//打分结果


	/**
	 * Only a Realm proxy has an object context to inject; a plain new instance skips this step and
	 * stays unmanaged until it is copied into Realm.
	 */
	public DistributeOrderCacheObject() {
		if (this instanceof RealmObjectProxy) {
			((RealmObjectProxy) this).realm$injectObjectContext();
		}
	}

	/**
	 * Getters go through realmGet$ so a managed proxy returns database values. The fields are
	 * private, so outside code can only reach them through these accessors.
	 */
	public String getId() {
		return realmGet$id();
	}

	/**
	 * Setters go through realmSet$, so on a managed instance the write needs an open Realm write
	 * transaction.
	 */
	public void setId(String id) {
		realmSet$id(id);
	}

	public String getDetailObj() {
		return realmGet$detailObj();
	}

	public void setDetailObj(String detailObj) {
		realmSet$detailObj(detailObj);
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

	public String getFaultPhenomenon() {
		return realmGet$faultPhenomenon();
	}

	public void setFaultPhenomenon(String faultPhenomenon) {
		realmSet$faultPhenomenon(faultPhenomenon);
	}

	public String getFaultPhenomenonText() {
		return realmGet$faultPhenomenonText();
	}

	public void setFaultPhenomenonText(String faultPhenomenonText) {
		realmSet$faultPhenomenonText(faultPhenomenonText);
	}

	public String getFaultReason() {
		return realmGet$faultReason();
	}

	public void setFaultReason(String faultReason) {
		realmSet$faultReason(faultReason);
	}

	public String getFaultReasonText() {
		return realmGet$faultReasonText();
	}

	public void setFaultReasonText(String faultReasonText) {
		realmSet$faultReasonText(faultReasonText);
	}

	public String getDealResult() {
		return realmGet$dealResult();
	}

	public void setDealResult(String dealResult) {
		realmSet$dealResult(dealResult);
	}

	public String getWorkHour() {
		return realmGet$workHour();
	}

	public void setWorkHour(String workHour) {
		realmSet$workHour(workHour);
	}

	public String getMoney() {
		return realmGet$money();
	}

	public void setMoney(String money) {
		realmSet$money(money);
	}

	public String getVerfyText() {
		return realmGet$verfyText();
	}

	public void setVerfyText(String verfyText) {
		realmSet$verfyText(verfyText);
	}

	public String getVerfyResult() {
		return realmGet$verfyResult();
	}

	public void setVerfyResult(String verfyResult) {
		realmSet$verfyResult(verfyResult);
	}

	public String getVerfyResultText() {
		return realmGet$verfyResultText();
	}

	public void setVerfyResultText(String verfyResultText) {
		realmSet$verfyResultText(verfyResultText);
	}

	/**
	 * This body serves unmanaged instances only; a Realm proxy overrides it to read the persisted
	 * column.
	 */
	@Override
	public String realmGet$dealResult() {
		return dealResult;
	}

	@Override
	public String realmGet$detailObj() {
		return detailObj;
	}

	@Override
	public String realmGet$faultPhenomenon() {
		return faultPhenomenon;
	}

	@Override
	public String realmGet$faultPhenomenonText() {
		return faultPhenomenonText;
	}

	@Override
	public String realmGet$faultReason() {
		return faultReason;
	}

	@Override
	public String realmGet$faultReasonText() {
		return faultReasonText;
	}

	@Override
	public String realmGet$id() {
		return id;
	}

	@Override
	public String realmGet$imgList() {
		return imgList;
	}

	@Override
	public String realmGet$money() {
		return money;
	}

	@Override
	public String realmGet$userId() {
		return userId;
	}

	@Override
	public String realmGet$verfyResult() {
		return verfyResult;
	}

	@Override
	public String realmGet$verfyResultText() {
		return verfyResultText;
	}

	@Override
	public String realmGet$verfyText() {
		return verfyText;
	}

	@Override
	public String realmGet$workHour() {
		return workHour;
	}

	/**
	 * This body serves unmanaged instances only; a Realm proxy overrides it to write the persisted
	 * column.
	 */
	@Override
	public void realmSet$dealResult(String dealResult) {
		this.dealResult = dealResult;
	}

	@Override
	public void realmSet$detailObj(String detailObj) {
		this.detailObj = detailObj;
	}

	@Override
	public void realmSet$faultPhenomenon(String faultPhenomenon) {
		this.faultPhenomenon = faultPhenomenon;
	}

	@Override
	public void realmSet$faultPhenomenonText(String faultPhenomenonText) {
		this.faultPhenomenonText = faultPhenomenonText;
	}

	@Override
	public void realmSet$faultReason(String faultReason) {
		this.faultReason = faultReason;
	}

	@Override
	public void realmSet$faultReasonText(String faultReasonText) {
		this.faultReasonText = faultReasonText;
	}

	@Override
	public void realmSet$id(String id) {
		this.id = id;
	}

	@Override
	public void realmSet$imgList(String imgList) {
		this.imgList = imgList;
	}

	@Override
	public void realmSet$money(String money) {
		this.money = money;
	}

	@Override
	public void realmSet$userId(String userId) {
		this.userId = userId;
	}

	@Override
	public void realmSet$verfyResult(String verfyResult) {
		this.verfyResult = verfyResult;
	}

	@Override
	public void realmSet$verfyResultText(String verfyResultText) {
		this.verfyResultText = verfyResultText;
	}

	@Override
	public void realmSet$verfyText(String verfyText) {
		this.verfyText = verfyText;
	}

	@Override
	public void realmSet$workHour(String workHour) {
		this.workHour = workHour;
	}
}
