/*
 * Lets the local-list view holder ask its host to delete a cached order by its cache id.
 */
package com.pelrolio.palmtoplib.ui.activity.distributeorder.viewholder;

import track.com.ccpgccuifactory.base.IBaseViewImpl;

public interface IDistributeorderLocalListImpl extends IBaseViewImpl {

    void deleteCache(String cacheId);
}
