/*
 * Collects a new article-move registration. The view holder's form asks, through
 * IArticleMoveGreateImpl, for projects, buildings, houses and owners, and this activity answers
 * either from the local Realm dictionary or through network calls whose replies come back as RxBus
 * events. Project, building and house lists are read synchronously from Realm, while owners are
 * fetched by house id and mapped into DataDiscKey entries. Images are uploaded under
 * ArticleMoveImgTag, and the returned attachment ids are handed back to the view holder. Order
 * creation goes through submit and is answered by orderCreateAction, which closes the screen on
 * success. One Realm instance is opened in onCreate and closed in onDestroy.
 */
package com.pelrolio.palmtop.ui.activity.articlemregist;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.fastjson.JSON;
import com.ralrizo.base.RxBus.ThreadMode;
import com.ralrizo.base.RxBus.annotation.Subscriber;
import com.prinero.life.lib.utils.ActivityUtils;
import com.prinero.life.lib.utils.CommonTextUtils;
import com.prinero.life.lib.utils.CommonUtils;
import com.pelrolio.palmtop.R;
import com.pelrolio.palmtop.bean.model.ArticleMoveCreateParam;
import com.pelrolio.palmtop.bean.model.DataDiscKey;
import com.pelrolio.palmtop.bean.model.OwnerObject;
import com.pelrolio.palmtop.bean.model.QualityListObject;
import com.pelrolio.palmtop.bean.model.ZnResponseObject;
import com.pelrolio.palmtop.biz.ArticleMoveBiz;
import com.pelrolio.palmtop.biz.CustomerAskBiz;
import com.pelrolio.palmtop.biz.SystemBiz;
import com.pelrolio.palmtop.common.BaseSwipeBackActivity;
import com.pelrolio.palmtop.common.YSToast;
import com.pelrolio.palmtop.ui.activity.articlemregist.viewholder.ArticleMoveRegistCreateViewHolder;
import com.pelrolio.palmtop.ui.activity.articlemregist.viewholder.IArticleMoveGreateImpl;
import com.pelrolio.palmtop.utils.CcpgRealmUtil;
import com.pelrolio.palmtop.utils.LoadingUtils;
import com.pelrolio.palmtop.utils.PreferencesUtils;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import rx.functions.Action1;

/**
 * 物品放行登记
 **/


@Route(path = "/articlemregist/ArticleMoveRegistCreateActivity")
public class ArticleMoveRegistCreateActivity extends BaseSwipeBackActivity implements IArticleMoveGreateImpl {

    private ArticleMoveRegistCreateViewHolder viewHolder;
    /**
     * Opened in onCreate and shared by every dictionary lookup until onDestroy closes it.
     */
    private Realm realm;
    /**
     * Serves both as the upload request's tag and as the subscriber tag of imgUploadAction, so the
     * two must stay equal. It is a compile-time constant because annotation values require one.
     */
    public static final String ArticleMoveImgTag = "ArticleMoveImgTag";

    public static void startActivity(Context mContext) {
        ActivityUtils.startActivity(mContext, ArticleMoveRegistCreateActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();

        // Opened before the empty-dictionary check, so onDestroy has an instance to close even
        // when onCreate returns early.
        realm = Realm.getDefaultInstance();
        List<DataDiscKey> orgList = CcpgRealmUtil.getProjectList(realm);
        // With no projects in the local dictionary, the form gets neither a project list nor a
        // date; the user is only told to sync the dictionary first.
        if (orgList == null || orgList.size() == 0) {
            YSToast.showToast(mActivity, "请先同步数据库字典!");
            return;
        }

        viewHolder.setProjects(orgList);
        viewHolder.fillDate(new Date());
    }

    private void initView() {
        viewHolder = new ArticleMoveRegistCreateViewHolder(this, this);
        viewHolder.attchToolBar(View.inflate(this, R.layout.comm_title_bar, null));
        setContentView(viewHolder.getContentView());


    }

    @Override
    protected void onDestroy() {
        realm.close();
        super.onDestroy();
    }

    @Override
    public void didOnResume() {

    }

    @Override
    public void getBuildings(String projectId) {
        // Synchronous Realm lookup keyed by the chosen project id; the result is passed straight
        // to the view holder.
        List<DataDiscKey> structList = CcpgRealmUtil.getBuildingList(realm, projectId);
        viewHolder.setBuildings(structList);
    }

    @Override
    public void getHouses(String buildingId) {
        List<DataDiscKey> structList = CcpgRealmUtil.getHouseList(realm, buildingId);
        viewHolder.setHouses(structList);
    }

    @Override
    public void getOwnersByHouseId(String houseId) {
        // The loading overlay stays up until ownersAction hides it when the reply arrives.
        LoadingUtils.showLoading(mActivity);
        CustomerAskBiz.getOwnersByHouseId(mActivity, PreferencesUtils.getFieldStringValue("userId"), houseId);
    }


    @Override
    public void submit(ArticleMoveCreateParam createParam) {
        ArticleMoveBiz.ArticleMoveOrderCreate(mActivity, createParam);
    }


    @Override
    public void commitImg(ArrayList<String> images) {
        // Uploads the selected image paths under ArticleMoveImgTag, so the reply reaches only
        // imgUploadAction.
        LoadingUtils.showLoading(mActivity);
        SystemBiz.addAttachmentInfoWithTag(mActivity, images, PreferencesUtils.getFieldStringValue("userId"), ArticleMoveImgTag);

    }

    /**
     * 物品放行单提交事件分发器
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "eventTagsArticleMoveOrderCreate")
    public Action1 orderCreateAction = new Action1<ZnResponseObject>() {
        @Override
        public void call(ZnResponseObject responseObject) {
            LoadingUtils.hidengLoading();
            if (responseObject.getResult().equals("true")) {
                YSToast.showToast(mActivity, getString(R.string.order_create_success));
                finish();
            } else {
                YSToast.showToast(mActivity, getString(R.string.order_create_fail));
            }
        }
    };


    /**
     * 房源查询业主事件分发器
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "eventTagsGetOwnersByHouseId")
    public Action1 ownersAction = new Action1<ZnResponseObject>() {
        @Override
        public void call(ZnResponseObject responseObj) {
            LoadingUtils.hidengLoading();
            // Unlike the other handlers, this one accepts "true" in any letter case.
            if (responseObj.getResult().equalsIgnoreCase("true")) {
                // Both the payload and its "Items" field must be non-empty; otherwise the form is
                // never given an owner list.
                if (!CommonTextUtils.isEmpty(responseObj.getData()) && !CommonTextUtils.isEmpty(JSON.parseObject(responseObj.getData()).getString("Items"))) {
                    List<OwnerObject> ownerObjects = JSON.parseArray(JSON.parseObject(responseObj.getData()).getString("Items"), OwnerObject.class);
                    List<DataDiscKey> datas = new ArrayList<>();
                    for (OwnerObject ownerObject : ownerObjects) {
                        DataDiscKey discKey = new DataDiscKey();
                        discKey.setId(ownerObject.getOwnerId());
                        discKey.setName(ownerObject.getOwnerName());
                        // Only the first phone becomes the description, e.g. phones ["p1","p2"]
                        // give "p1"; a null or empty phone list gives an empty string.
                        if (ownerObject.getOwnerPhones() != null && ownerObject.getOwnerPhones().size() > 0) {
                            discKey.setDescription((String) ownerObject.getOwnerPhones().get(0));
                        } else {
                            discKey.setDescription("");
                        }

                        datas.add(discKey);
                    }
                    viewHolder.setOwnerObjects(datas);
                }
            } else {
                YSToast.showToast(mActivity, responseObj.getMessage());

            }
        }
    };


    /**
     * 上传图片响应者
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = ArticleMoveImgTag)
    public Action1 imgUploadAction = new Action1<ZnResponseObject>() {
        @Override
        public void call(ZnResponseObject responseObj) {
            if (responseObj.getResult().equals("true")) {
                ArrayList<String> AttachIds = new ArrayList<>();
                // Each returned item contributes its ID in order, so three uploaded images yield
                // three attachment ids; a null or empty list yields an empty id list, which is
                // still passed on.
                List<QualityListObject> items = JSON.parseArray(responseObj.getData(), QualityListObject.class);
                if (items != null && items.size() > 0) {
                    for (int i = 0; i < items.size(); i++) {
                        String guid = items.get(i).getID();
                        AttachIds.add(guid);
                    }
                }
                // Connectivity is checked before the ids go to the view holder; without a network
                // the overlay is hidden and the ids are dropped.
                if (CommonUtils.isNetworkConnected(mActivity)) {

                    viewHolder.commitOrderWithImg(AttachIds);


                } else {
                    LoadingUtils.hidengLoading();
                    YSToast.showToast(mActivity, "请检查您的网络链接!");
                }

            } else {
                // The loading is hidden here on failure; on success the flow continues into
                // order submission, unless the network is gone.
                LoadingUtils.hidengLoading();
                YSToast.showToast(mActivity, "图片上传失败,无法提交!");
            }
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any request code is accepted; a RESULT_OK result is read as an image selection under
        // "EXTRA_RESULT_SELECTION".
        if (resultCode == Activity.RESULT_OK) {
            ArrayList<String> pathList = data.getStringArrayListExtra("EXTRA_RESULT_SELECTION");
            // An empty selection leaves the form's image list untouched.
            if (pathList.size() > 0) {
                viewHolder.fillSubImageList(pathList);
            }

        }
    }
}
