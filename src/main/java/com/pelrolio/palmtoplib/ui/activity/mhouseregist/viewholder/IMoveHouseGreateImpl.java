/*
 * Declares the callbacks a move-house registration create screen implements. Lookups cascade by
 * id: a project gives buildings, a building gives houses, and a house gives its linked owners. The
 * interface also covers uploading images given as file paths and submitting the filled create
 * parameter object.
 */
package com.pelrolio.palmtoplib.ui.activity.mhouseregist.viewholder;

import com.pelrolio.palmtoplib.bean.model.MoveHouseRegistCreateParam;

import java.util.ArrayList;

import track.com.ccpgccuifactory.base.IBaseViewImpl;

public interface IMoveHouseGreateImpl extends IBaseViewImpl {

    /**
     * 获取某工程下面的楼宇列表
     */
    public void getBuildings(String projectId);

    /**
     * 通过buildingId获取房屋列表
     */
    public void getHouses(String buildingId);

    /**
     * 根据房屋id, 获取关联关系人
     */
    public void getOwnersByHouseId(String houseId);

    /**
     * 提交图片
     * @param paths
     */
    public void commitImg(ArrayList<String> paths);

    /**
     * 提交搬迁登记
     * @param object
     */
    public void submit(MoveHouseRegistCreateParam object);

}
