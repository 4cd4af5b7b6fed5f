/*
 * Operations added to IBaseViewImpl for creating a complaint: loading buildings, houses and
 * owners, uploading image files, and submitting the order.
 */
package com.pelrolio.palmtoplib.ui.activity.customercomplain.viewholder;

import com.pelrolio.palmtoplib.bean.model.CreateComplainOrderParam;

import java.util.ArrayList;

import track.com.ccpgccuifactory.base.IBaseViewImpl;

public interface ICustomerComplainCreateImpl extends IBaseViewImpl {
    void getBuildings(String communityId);

    void getHouses(String buildingId);

    void getOwnersByHouseId(String houseId, String name);

    void commitImg(ArrayList<String> files);

    void submit(CreateComplainOrderParam param);
}
