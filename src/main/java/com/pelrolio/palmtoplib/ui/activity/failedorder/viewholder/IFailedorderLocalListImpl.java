/*
 * Host contract for deleting a cached failed order by its cache id.
 */
package com.pelrolio.palmtoplib.ui.activity.failedorder.viewholder;

import track.com.ccpgccuifactory.base.IBaseViewImpl;

public interface IFailedorderLocalListImpl extends IBaseViewImpl {
    //删除不合格单缓存
    void deleteFailCache(String cacheId);
}
