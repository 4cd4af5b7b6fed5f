/*
 * Callback contract through which a decoration-check view hands over image paths via `commitImg`
 * and the form's `Items` via `submit`.
 */
package com.pelrolio.palmtop.ui.activity.code.viewholder;

import com.pelrolio.palmtop.bean.model.Items;

import java.util.ArrayList;

import track.com.ccpgccuifactory.base.IBaseViewImpl;

public  interface IDecorationCheckImpl  extends IBaseViewImpl{

    void commitImg(ArrayList<String> imgList);
    /**
     * 提交表单
     * @param items
     */
    void submit(Items items);
}
