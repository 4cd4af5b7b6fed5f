/*
 * Callback contract through which a data-collection view hands a filled `CodeDataCollectParam` to
 * its host for submission.
 */
package com.pelrolio.palmtop.ui.activity.code.viewholder;

import com.pelrolio.palmtop.bean.model.CodeDataCollectParam;

import track.com.ccpgccuifactory.base.IBaseViewImpl;

public interface IDataCollectImpl extends IBaseViewImpl{
    /**
     * 提交表单
     * @param codeDataCollectParam
     */
    void submit(CodeDataCollectParam codeDataCollectParam);
}
