/*
 * Declares the callbacks a complaint-creation screen calls: submitting the order, uploading
 * photos, and loading buildings, houses and owners.
 */
package com.pelrolio.palmtop.ui.activity.customercomplain.viewholder;

import com.pelrolio.palmtop.bean.model.CreateComplainOrderParam;

import java.util.ArrayList;

import track.com.ccpgccuifactory.base.IBaseViewImpl;

public interface ICustomerComplainCreateImpl extends IBaseViewImpl {

    void submit(CreateComplainOrderParam complainOrderParam);

    void commitImg(ArrayList<String> photoObjects);

    void getBuildings(String type);

    void getHouses(String buildingId);

    void getOwnersByHouseId(String houseId, String type);
}
