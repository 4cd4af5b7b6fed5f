/*
 * Contract for a local draft list screen that deletes one cached entry by its id.
 */
package com.pelrolio.palmtop.ui.activity.guarante;

import track.com.ccpgccuifactory.base.IBaseViewImpl;

public interface LocalListDelDataImpl extends IBaseViewImpl{
    void deleteCache(String cacheId);
}
