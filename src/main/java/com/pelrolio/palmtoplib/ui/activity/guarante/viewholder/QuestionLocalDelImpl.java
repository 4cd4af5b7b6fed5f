/*
 * Callback contract adding deletion of a draft cache by key to the base view interface.
 */
package com.pelrolio.palmtoplib.ui.activity.guarante.viewholder;

import track.com.ccpgccuifactory.base.IBaseViewImpl;

public interface QuestionLocalDelImpl extends IBaseViewImpl {


    /***
     *删除草稿箱
     */
    public void deleteCache(String cacheKey);

}
