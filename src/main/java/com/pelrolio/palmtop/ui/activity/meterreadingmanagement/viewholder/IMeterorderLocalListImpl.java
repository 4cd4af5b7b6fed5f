/*
 * Callback a view uses to ask its host to delete one cached reading by id.
 */
package com.pelrolio.palmtop.ui.activity.meterreadingmanagement.viewholder;

import track.com.ccpgccuifactory.base.IBaseViewImpl;

public interface IMeterorderLocalListImpl extends IBaseViewImpl {
    void delMeterReadingCache(String cacheId);
}
