package com.pelrolio.palmtop.ui.activity.mhouseregist.viewholder;

import com.pelrolio.palmtop.bean.model.MoveHouseRegistCreateParam;

import java.util.ArrayList;

import track.com.ccpgccuifactory.base.IBaseViewImpl;

/**
 * View callbacks for creating a move-house registration: cascading lookups from project to
 * building to house to owners, image upload, then submit.
 */
public interface IMoveHouseGreateImpl extends IBaseViewImpl {

    /**
     * 提交登记
     * @param createParam
     */
    void submit(MoveHouseRegistCreateParam createParam);

    /**
     * 获取楼栋
     * @param projectId
     */
    void getBuildings(String projectId);

    /**
     * 获取房屋
     * @param buildingId
     */
    void getHouses(String buildingId);

    /**
     * 获取客户
     * @param houseId
     */
    void getOwnersByHouseId(String houseId);

    /**
     * 上传图片
     * @param mImagePaths
     */
    void commitImg(ArrayList<String> mImagePaths);
}
