/*
 * Callbacks for assigning an executor: submitting headset parameters and loading dealers by id and
 * area.
 */
package com.pelrolio.palmtop.ui.activity.distributeorder.viewholder;

import com.pelrolio.palmtop.bean.model.HeadSetParam;

import track.com.ccpgccuifactory.base.IBaseViewImpl;

public interface IDistributeOrderAssignExecutorImpl extends IBaseViewImpl
{
    void headSet(HeadSetParam param);
    void getDealers(String id,String areaId);
}
