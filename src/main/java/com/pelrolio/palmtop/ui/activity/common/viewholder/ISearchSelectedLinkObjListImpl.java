/*
 * Extends IBaseViewImpl with a keyword search call, searchLinkObjList, and setBack, which takes an
 * AvaliableObject.
 */
package com.pelrolio.palmtop.ui.activity.common.viewholder;

import com.pelrolio.palmtop.bean.model.AvaliableObject;

import track.com.ccpgccuifactory.base.IBaseViewImpl;

public interface ISearchSelectedLinkObjListImpl extends IBaseViewImpl {

    void searchLinkObjList(String keyword);

    void setBack(AvaliableObject object);
}
