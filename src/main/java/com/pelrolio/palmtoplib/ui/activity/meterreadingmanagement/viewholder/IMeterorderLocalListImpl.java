/*
 * View callback that lets the local cache list delete one cached reading by its id.
 */
package com.pelrolio.palmtoplib.ui.activity.meterreadingmanagement.viewholder;

import track.com.ccpgccuifactory.base.IBaseViewImpl;

public interface IMeterorderLocalListImpl extends IBaseViewImpl {
    void delMeterReadingCache(String string);
}
