/*
 * Contract for a decoration appointment detail screen: look up inspection needs and receivers for
 * a subject, then submit a CreateDecorationApplicationParam built from those choices.
 */
package com.pelrolio.palmtop.ui.activity.decorationappointment.viewholder;

import com.pelrolio.palmtop.bean.model.CreateDecorationApplicationParam;

import track.com.ccpgccuifactory.base.IBaseViewImpl;

public interface IDecorationAppointDetailImpl extends IBaseViewImpl {

    /**
     * 需要查房、查装修；查装修;查房就获取装饰
     */
    public void getInspected(String subjectId);

    /**
     * 获取接收人
     */
    public void getReceivers(String subjectId, String ownerUnitId);

    /**
     * 提交
     */
    public void submit(CreateDecorationApplicationParam reqObj);

}
