/*
 * Declares what the creation step's view implementer must provide: loading decoration applications
 * by room, plus receivers, houses and buildings by community, and submitting a new check
 * registration.
 */
package com.pelrolio.palmtoplib.ui.activity.decorationaccept.viewholder;

import com.pelrolio.palmtoplib.bean.model.CreateCheckRegisterNewParam;

import track.com.ccpgccuifactory.base.IBaseViewImpl;

public interface IDecorationAcceptCreateImpl extends IBaseViewImpl {
    void getDecorationAppList(String user, String entrustorRoomId);

    void getReceivers(String user, String communityId);

    void getHouses(String communityId);

    void getBuildings(String communityId);

    void createCheckRegisterNew(CreateCheckRegisterNewParam createCheckRegisterNewParam);
}
