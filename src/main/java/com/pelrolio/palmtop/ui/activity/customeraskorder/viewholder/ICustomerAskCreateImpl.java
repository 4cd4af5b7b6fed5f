/*
 * Declares what a create-inquiry view can ask for: buildings, houses, inquiry subtypes and a
 * house's owners by id, and submitting the new order.
 */
package com.pelrolio.palmtop.ui.activity.customeraskorder.viewholder;

import com.pelrolio.palmtop.bean.model.CreateInquiryOrderParam;

import track.com.ccpgccuifactory.base.IBaseViewImpl;

public interface ICustomerAskCreateImpl extends IBaseViewImpl {
    void getBuildings(String id);

    void getHouses(String id);

    void submit(CreateInquiryOrderParam param);

    void getInquirySubTypes(String id);

    void getOwnersByHouseId(String projectId, String houseId);
}
