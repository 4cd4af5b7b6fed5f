/*
 * Callback contract through which an empty-house handling view hands its image paths to
 * `commitImg` and its filled `CodeEmptyHouseDealParam` to `submit`.
 */
package com.pelrolio.palmtop.ui.activity.code.viewholder;

import com.pelrolio.palmtop.bean.model.CodeEmptyHouseDealParam;

import java.util.ArrayList;

import track.com.ccpgccuifactory.base.IBaseViewImpl;

public interface IEmptyHouseDealImpl extends IBaseViewImpl{
    void commitImg(ArrayList<String> imgList);
    /**
     * 提交表单
     * @param codeEmptyHouseDealParam
     */
    void submit(CodeEmptyHouseDealParam codeEmptyHouseDealParam);
}
