/*
 * Model contract for storing a download reply. BaseEnterpriseMode implements it and returns true
 * when both lists are empty.
 */
package com.yuntongxun.plugin.rxcontacts.net.model;

import com.yuntongxun.plugin.common.presentercore.model.BaseModel;

public interface IEnterpriseMode extends BaseModel {

	public boolean insertDepartmentNdEmployee(EnterpriseResponse dataFrom);


}
