/*
 * Single callback that asks the host to delete one cached order by its cacheId.
 */
package com.pelrolio.palmtop.ui.activity.distributeorder.viewholder;

import track.com.ccpgccuifactory.base.IBaseViewImpl;

public interface IDistributeorderLocalListImpl extends IBaseViewImpl
{
    void deleteCache(String cacheId);
}
