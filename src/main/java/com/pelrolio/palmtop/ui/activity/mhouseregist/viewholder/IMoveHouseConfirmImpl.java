/*
 * Declares the view contract for confirming a move-house registration, adding one confirm step to
 * the shared base view interface.
 */
package com.pelrolio.palmtop.ui.activity.mhouseregist.viewholder;

import com.pelrolio.palmtop.bean.model.MoveHouseRegistConfirmParam;

import track.com.ccpgccuifactory.base.IBaseViewImpl;

public interface IMoveHouseConfirmImpl extends IBaseViewImpl {

    /**
     * 确认
     * @param createParam
     */
    void confirm(MoveHouseRegistConfirmParam createParam);
}
