/*
 * Declares what a repair-order creation view holder asks of its host: uploading image paths,
 * loading buildings, houses and owners, and submitting a CreateRepairOrderParam.
 */
package com.pelrolio.palmtop.ui.activity.customerrepair.viewholder;

import com.pelrolio.palmtop.bean.model.CreateRepairOrderParam;

import java.util.ArrayList;

import track.com.ccpgccuifactory.base.IBaseViewImpl;

public interface ICustomerRepairCreateImpl extends IBaseViewImpl {

    void commitImg(ArrayList<String> imgs);

    void getBuildings(String id);

    void getOwnersByHouseId(String houseId, String customerId);

    void getHouses(String buildingId);

    void submit(CreateRepairOrderParam param);


}
