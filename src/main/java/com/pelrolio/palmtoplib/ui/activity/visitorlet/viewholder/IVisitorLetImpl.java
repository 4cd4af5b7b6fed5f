/*
 * Contract for a visitor-pass screen's view callbacks: cancel, and confirm with an audit string.
 */
package com.pelrolio.palmtoplib.ui.activity.visitorlet.viewholder;

import track.com.ccpgccuifactory.base.IBaseViewImpl;

public interface IVisitorLetImpl extends IBaseViewImpl{

    void cancle();

    void confirm(String audit);
}
