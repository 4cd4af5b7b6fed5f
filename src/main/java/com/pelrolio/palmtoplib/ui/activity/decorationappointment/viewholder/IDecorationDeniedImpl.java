/*
 * Interface extending IBaseViewImpl that combines receiver and inspected lookups with the
 * building, house and owner chain, plus a submit that takes a CreateDecorationApplicationParam.
 */
package com.pelrolio.palmtoplib.ui.activity.decorationappointment.viewholder;

import com.pelrolio.palmtoplib.bean.model.CreateDecorationApplicationParam;

import track.com.ccpgccuifactory.base.IBaseViewImpl;

public interface IDecorationDeniedImpl extends IBaseViewImpl {
    void getReceivers(String sectionId,String assessorTypeId);
    void getInspected(String humanId);

    void getBuildings(String estateId);
    void getHouses(String buildingNoId);
    void getOwnersByHouseId(String houseId);
    void submit(CreateDecorationApplicationParam param);
}
