/*
 * Callbacks a view holder uses to ask its host to load dealers for an area and deal, and to run
 * headSet with a HeadSetParam.
 */
package com.pelrolio.palmtoplib.ui.activity.distributeorder.viewholder;

import com.pelrolio.palmtoplib.bean.model.HeadSetParam;

import track.com.ccpgccuifactory.base.IBaseViewImpl;

public interface IDistributeOrderAssignExecutorImpl extends IBaseViewImpl {

    void getDealers(String areaId, String dealId);

    void headSet(HeadSetParam headSetParam);

}
