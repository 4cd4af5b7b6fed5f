/*
 * Screen contract that adds two steps to the base view interface: committing a list of image URLs
 * and submitting the items.
 */
package com.pelrolio.palmtoplib.ui.activity.code.viewholder;

import com.pelrolio.palmtoplib.bean.model.Items;

import java.util.ArrayList;

import track.com.ccpgccuifactory.base.IBaseViewImpl;

public interface IDecorationCheckImpl extends IBaseViewImpl {
    void commitImg(ArrayList<String> url);
    void submit(Items decorationCheckDetailParam);
}
