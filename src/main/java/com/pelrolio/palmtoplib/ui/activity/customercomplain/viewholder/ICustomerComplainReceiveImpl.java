/*
 * Adds to IBaseViewImpl a single submit operation for a complaint assignment parameter.
 */
package com.pelrolio.palmtoplib.ui.activity.customercomplain.viewholder;

import com.pelrolio.palmtoplib.bean.model.AssignComplainOrderParam;

import track.com.ccpgccuifactory.base.IBaseViewImpl;

public interface ICustomerComplainReceiveImpl extends IBaseViewImpl {
    void submit(AssignComplainOrderParam param);
}
