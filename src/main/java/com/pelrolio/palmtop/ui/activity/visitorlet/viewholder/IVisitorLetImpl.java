/*
 * Extends the base view contract with a confirm step taking a house id, plus cancle.
 */
package com.pelrolio.palmtop.ui.activity.visitorlet.viewholder;

import track.com.ccpgccuifactory.base.IBaseViewImpl;

public interface IVisitorLetImpl extends IBaseViewImpl {
    void confirm(String house_id);

    void cancle();
}
