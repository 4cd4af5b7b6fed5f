/*
 * Interface extending IBaseViewImpl that declares a lookup by human id, a lookup by section and
 * assessor-type ids, and a submit that takes a CreateDecorationApplicationParam.
 */
package com.pelrolio.palmtoplib.ui.activity.decorationappointment.viewholder;

import com.pelrolio.palmtoplib.bean.model.CreateDecorationApplicationParam;

import track.com.ccpgccuifactory.base.IBaseViewImpl;

public interface IDecorationAppointDetailImpl extends IBaseViewImpl {

    void getInspected(String humanId);
    void getReceivers(String sectionId,String assessorTypeId);

    void submit(CreateDecorationApplicationParam param);
}
