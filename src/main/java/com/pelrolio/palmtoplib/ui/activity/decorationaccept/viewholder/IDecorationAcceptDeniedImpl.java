/*
 * Requests a view hands to its host: buildings by project, houses by building, decoration
 * applications by space and user, receivers by project and type, and creating a check register.
 */
package com.pelrolio.palmtoplib.ui.activity.decorationaccept.viewholder;

import com.pelrolio.palmtoplib.bean.model.CreateCheckRegisterNewParam;

import track.com.ccpgccuifactory.base.IBaseViewImpl;

public interface IDecorationAcceptDeniedImpl extends IBaseViewImpl {

        void getBuildings(String projectId);

        void getHouses(String buildingId);

        void getDecorationAppList(String spaceId, String userId);

        void createCheckRegisterNew(CreateCheckRegisterNewParam param);

        void getReceivers(String projectId, String type);
}
