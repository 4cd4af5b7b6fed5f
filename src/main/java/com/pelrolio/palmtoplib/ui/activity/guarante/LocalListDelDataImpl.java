/*
 * Adds one action to IBaseViewImpl: deleting a local cache entry by its id.
 */
package com.pelrolio.palmtoplib.ui.activity.guarante;

import track.com.ccpgccuifactory.base.IBaseViewImpl;

public interface LocalListDelDataImpl extends IBaseViewImpl  {
    void deleteCache(String cacheId);

}
