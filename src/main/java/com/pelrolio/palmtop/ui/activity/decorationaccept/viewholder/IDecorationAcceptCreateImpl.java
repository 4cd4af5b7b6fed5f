/*
 * Declares the view callbacks for creating an acceptance record: it looks up receivers, buildings,
 * houses and decoration applications, then submits a new check registration.
 */
package com.pelrolio.palmtop.ui.activity.decorationaccept.viewholder;

import com.pelrolio.palmtop.bean.model.CreateCheckRegisterNewParam;

import track.com.ccpgccuifactory.base.IBaseViewImpl;

public interface IDecorationAcceptCreateImpl extends IBaseViewImpl {

    void getReceivers(String pro,String check);

    void getBuildings(String proid);

    void getHouses(String proid);

    void getDecorationAppList(String proNo,String houseNo);

    void createCheckRegisterNew(CreateCheckRegisterNewParam createCheckRegisterNewParam);
}
