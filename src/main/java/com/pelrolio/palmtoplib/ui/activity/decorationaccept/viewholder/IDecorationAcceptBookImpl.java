/*
 * Declares what the booking step's view implementer must provide: loading receivers for a user and
 * room, and submitting a new check registration.
 */
package com.pelrolio.palmtoplib.ui.activity.decorationaccept.viewholder;

import com.pelrolio.palmtoplib.bean.model.CreateCheckRegisterNewParam;

import track.com.ccpgccuifactory.base.IBaseViewImpl;

public interface IDecorationAcceptBookImpl extends IBaseViewImpl {
    void getReceivers(String user, String entrustorRoomId);

    void createCheckRegisterNew(CreateCheckRegisterNewParam createCheckRegisterNewParam);
}
