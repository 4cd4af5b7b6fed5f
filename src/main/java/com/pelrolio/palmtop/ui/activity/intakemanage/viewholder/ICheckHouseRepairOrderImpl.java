/*
 * Declares the screen callbacks for a repair order: save a local draft, submit a
 * CheckHouseRepairOrderParam, and upload a list of image strings.
 */
package com.pelrolio.palmtop.ui.activity.intakemanage.viewholder;

import com.pelrolio.palmtop.bean.model.CheckHouseRepairOrderParam;

import java.util.ArrayList;

import track.com.ccpgccuifactory.base.IBaseViewImpl;

public interface ICheckHouseRepairOrderImpl extends IBaseViewImpl {
    /**
     *保存本地草稿
     */
    void cacheData();

    /**
     * 提交
     * @param mParam
     */
    void submit(CheckHouseRepairOrderParam mParam);
    /**
     * 图片集合拍照或相册上传
     */
    void commitImg(ArrayList<String> mImgList);

}
