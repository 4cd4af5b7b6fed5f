/*
 * Defines the callback that the local cache list screen calls with a cached entry's id when its
 * delete icon is tapped.
 */
package com.pelrolio.palmtop.ui.activity.violationrectification.viewholder;

import track.com.ccpgccuifactory.base.IBaseViewImpl;

public interface LocalListImpl extends IBaseViewImpl {

    void deleteCache(String cacheId);
}
