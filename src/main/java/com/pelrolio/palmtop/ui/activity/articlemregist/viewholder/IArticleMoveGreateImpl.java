/*
 * Callbacks a host view implements for creating an article move: lookups keyed by project,
 * building and house IDs, uploading image paths, and submitting the create parameter.
 */
package com.pelrolio.palmtop.ui.activity.articlemregist.viewholder;

import com.pelrolio.palmtop.bean.model.ArticleMoveCreateParam;

import java.util.ArrayList;

import track.com.ccpgccuifactory.base.IBaseViewImpl;

public interface IArticleMoveGreateImpl  extends IBaseViewImpl {

    void getBuildings(String projectId);

    void getHouses(String buildingId);

    void getOwnersByHouseId(String houseID);

    void commitImg(ArrayList<String> paths);

    void submit(ArticleMoveCreateParam param);


}
