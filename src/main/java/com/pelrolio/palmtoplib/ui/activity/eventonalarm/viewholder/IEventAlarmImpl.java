/*
 * Extends the base view callbacks with three alarm actions a host implements: ignoring an alarm
 * with a reason, fetching distribute principals, and creating a distribute order.
 */
package com.pelrolio.palmtoplib.ui.activity.eventonalarm.viewholder;

import track.com.ccpgccuifactory.base.IBaseViewImpl;

public interface IEventAlarmImpl extends IBaseViewImpl {
    void ignoreAlarm(String objId,String reason,String userId);
    void getDistributePrincipals(String eventId,String eventCateId);
    void createDistributeOrder(String distributeType,String personId,String content,String eventId);
}
