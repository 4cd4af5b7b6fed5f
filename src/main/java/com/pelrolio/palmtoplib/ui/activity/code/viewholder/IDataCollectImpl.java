/*
 * Screen contract that adds a single submit step to the base view interface, taking the collected
 * data parameters.
 */
package com.pelrolio.palmtoplib.ui.activity.code.viewholder;

import com.pelrolio.palmtoplib.bean.model.CodeDataCollectParam;

import track.com.ccpgccuifactory.base.IBaseViewImpl;

public interface IDataCollectImpl extends IBaseViewImpl {

    void submit(CodeDataCollectParam codeDataCollectParam);
}
