/*
 * Declares the callback a move-house registration confirm screen implements, acting on the confirm
 * parameter object it receives.
 */
package com.pelrolio.palmtoplib.ui.activity.mhouseregist.viewholder;

import com.pelrolio.palmtoplib.bean.model.MoveHouseRegistConfirmParam;

import track.com.ccpgccuifactory.base.IBaseViewImpl;

public interface IMoveHouseConfirmImpl extends IBaseViewImpl {

    /**
     * 确认搬迁登记
     * @param object
     */
    public void confirm(MoveHouseRegistConfirmParam object);
}
