/*
 * Callback through which the local list hands a tapped row's cacheId back for deletion.
 */
package com.pelrolio.palmtop.ui.activity.failedorder.viewholder;

import track.com.ccpgccuifactory.base.IBaseViewImpl;

public interface IFailedorderLocalListImpl extends IBaseViewImpl {
    public void deleteFailCache(String i);
}
