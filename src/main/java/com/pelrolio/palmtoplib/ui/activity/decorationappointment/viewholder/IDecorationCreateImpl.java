/*
 * Interface extending IBaseViewImpl that declares chained lookups (buildings by estate, houses by
 * building, owners by house), receiver and inspected lookups, an estate status check, and a submit
 * that takes a CreateDecorationApplicationParam.
 */
package com.pelrolio.palmtoplib.ui.activity.decorationappointment.viewholder;

import com.pelrolio.palmtoplib.bean.model.CreateDecorationApplicationParam;

import track.com.ccpgccuifactory.base.IBaseViewImpl;

public interface IDecorationCreateImpl extends IBaseViewImpl {

    void getBuildings(String estateId);
    void getHouses(String buildingNoId);
    void getOwnersByHouseId(String houseId);

    void getReceivers(String estateId,String roleId);

    void getInspected(String userId);

    void checkStatusByEstateId(String estateId);

    void submit (CreateDecorationApplicationParam param);
}
