/*
 * Screen contract that adds two steps to the base view interface: committing image URLs and
 * submitting the empty-house handling parameters.
 */
package com.pelrolio.palmtoplib.ui.activity.code.viewholder;

import com.pelrolio.palmtoplib.bean.model.CodeEmptyHouseDealParam;

import java.util.ArrayList;

import track.com.ccpgccuifactory.base.IBaseViewImpl;

public interface IEmptyHouseDealImpl  extends IBaseViewImpl{
    void commitImg(ArrayList<String> url);
    void submit(CodeEmptyHouseDealParam codeEmptyHouseDealParam);
}
