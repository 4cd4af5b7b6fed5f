/*
 * Declares the actions a view holder asks its host to perform: ignore an alarm, create a
 * distribution order, and fetch candidate principals.
 */
package com.pelrolio.palmtop.ui.activity.eventonalarm.viewholder;

import track.com.ccpgccuifactory.base.IBaseViewImpl;

public interface IEventAlarmImpl extends IBaseViewImpl {
  public void ignoreAlarm(String id,String principalId,String remark);
  public void createDistributeOrder(String orderId,String principalsIds,String distributeRemark,String reportUserId);
  public void getDistributePrincipals(String orderId,String principalType);
}
