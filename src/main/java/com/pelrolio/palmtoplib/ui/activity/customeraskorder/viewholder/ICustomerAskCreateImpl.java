/*
 * Declares the operations a customer inquiry creation view exposes: submitting a
 * CreateInquiryOrderParam and loading inquiry subtypes, buildings, houses and owners for the given
 * IDs.
 */
package com.pelrolio.palmtoplib.ui.activity.customeraskorder.viewholder;

import com.pelrolio.palmtoplib.bean.model.CreateInquiryOrderParam;

import track.com.ccpgccuifactory.base.IBaseViewImpl;

public interface ICustomerAskCreateImpl extends IBaseViewImpl {
    void submit(CreateInquiryOrderParam param);
    void getInquirySubTypes(String bigTypeId);
    void getOwnersByHouseId(String pageId,String houseId);
    void getBuildings(String pageId);
    void getHouses(String houseId);
}
