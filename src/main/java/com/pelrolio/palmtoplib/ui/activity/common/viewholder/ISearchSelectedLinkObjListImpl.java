/*
 * Callbacks a controller provides for a linked-object search view: run a search for a key string,
 * and take back an AvaliableObject as the result.
 */
package com.pelrolio.palmtoplib.ui.activity.common.viewholder;

import com.pelrolio.palmtoplib.bean.model.AvaliableObject;

import track.com.ccpgccuifactory.base.IBaseViewImpl;

public interface ISearchSelectedLinkObjListImpl extends IBaseViewImpl {

    /**
     * @param searchKey 查询内容
     */
    void searchLinkObjList(String searchKey);

    /**
     * @param avaliableObject 回传查询对象
     */
    void setBack(AvaliableObject avaliableObject);
}
