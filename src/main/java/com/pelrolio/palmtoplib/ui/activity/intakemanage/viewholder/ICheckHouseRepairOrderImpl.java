/*
 * Declares the callbacks a repair-order view holder can call on its host: commit a list of image
 * strings, submit a parameter object, and cache data.
 */
package com.pelrolio.palmtoplib.ui.activity.intakemanage.viewholder;

import com.pelrolio.palmtoplib.bean.model.CheckHouseRepairOrderParam;

import java.util.ArrayList;

import track.com.ccpgccuifactory.base.IBaseViewImpl;

public interface ICheckHouseRepairOrderImpl extends IBaseViewImpl {
    void commitImg(ArrayList<String> imgList);

    void submit(CheckHouseRepairOrderParam checkHouseRepairOrderParam);

    void cacheData();
}
