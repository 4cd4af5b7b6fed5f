/*
 * Declares what a create-repair view can ask its implementer to do: look up buildings by
 * community, houses by building, and owners by house and name; upload local image URIs; and submit
 * an order.
 */
package com.pelrolio.palmtoplib.ui.activity.customerrepair.viewholder;

import com.pelrolio.palmtoplib.bean.model.CreateRepairOrderParam;

import java.util.ArrayList;

import track.com.ccpgccuifactory.base.IBaseViewImpl;

public interface ICustomerRepairCreateImpl extends IBaseViewImpl {

    void getBuildings(String communityId);
    void getHouses(String buildingId);
    void getOwnersByHouseId(String houseId,String name);
    void submit(CreateRepairOrderParam repairOrderParam);


    void commitImg(ArrayList<String> localImgUri);
}
