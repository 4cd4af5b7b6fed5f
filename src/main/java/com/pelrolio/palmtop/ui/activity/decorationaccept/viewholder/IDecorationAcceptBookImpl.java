/*
 * Declares the view callbacks for the acceptance record screen: fetching receivers for two string
 * keys, and submitting a new check registration.
 */
package com.pelrolio.palmtop.ui.activity.decorationaccept.viewholder;

import com.pelrolio.palmtop.bean.model.CreateCheckRegisterNewParam;

import track.com.ccpgccuifactory.base.IBaseViewImpl;

public interface IDecorationAcceptBookImpl extends IBaseViewImpl {

    void getReceivers(String pro,String check);
    void createCheckRegisterNew(CreateCheckRegisterNewParam createCheckRegisterNewParam);
}
