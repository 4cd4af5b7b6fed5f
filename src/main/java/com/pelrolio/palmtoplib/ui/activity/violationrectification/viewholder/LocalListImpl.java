/*
 * Callback the local cache list uses to delete a cached entry by its id.
 */
package com.pelrolio.palmtoplib.ui.activity.violationrectification.viewholder;

import track.com.ccpgccuifactory.base.IBaseViewImpl;

public interface LocalListImpl extends IBaseViewImpl {
    void deleteCache(String cacheId);
}
