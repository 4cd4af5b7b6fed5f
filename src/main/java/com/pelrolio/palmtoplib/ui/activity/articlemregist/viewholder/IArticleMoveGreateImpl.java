/*
 * Declares host callbacks for a create screen: submit parameters, load buildings, houses and
 * owners by parent ID, and commit image strings.
 */
package com.pelrolio.palmtoplib.ui.activity.articlemregist.viewholder;

import com.pelrolio.palmtoplib.bean.model.ArticleMoveCreateParam;

import java.util.ArrayList;

import track.com.ccpgccuifactory.base.IBaseViewImpl;

public interface IArticleMoveGreateImpl extends IBaseViewImpl {
    void submit(ArticleMoveCreateParam param);

    void getBuildings(String projectId);

    void getHouses(String buildingId);

    void commitImg(ArrayList<String> imgList);

    void getOwnersByHouseId(String houseId);
}
