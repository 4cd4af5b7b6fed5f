/*
 * Lets the user process one repair order. The "orderId" extra picks the order, repair-level
 * choices come from the Realm dictionary, and the order detail is read from a per-user Realm draft
 * or else requested from the server, with the reply arriving in action0. Submitting takes two
 * rounds: commitImg sends the picture paths, action3 gathers the returned attachment IDs and hands
 * them to the view holder, submit forwards the final parameters, and action2 handles the result,
 * deleting the draft and closing on success. cacheData saves the form as a draft instead. One
 * Realm instance opened in initData serves all of these until onDestroy closes it.
 */
package com.pelrolio.palmtop.ui.activity.intakemanage;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.ralrizo.base.RxBus.ThreadMode;
import com.ralrizo.base.RxBus.annotation.Subscriber;
import com.prinero.life.lib.utils.ActivityUtils;
import com.prinero.life.lib.utils.CommonTextUtils;
import com.prinero.life.lib.utils.CommonUtils;
import com.pelrolio.palmtop.R;
import com.pelrolio.palmtop.bean.model.CheckHouseRepairOrderCacheObj;
import com.pelrolio.palmtop.bean.model.CheckHouseRepairOrderDetailObject;
import com.pelrolio.palmtop.bean.model.CheckHouseRepairOrderParam;
import com.pelrolio.palmtop.bean.model.DataDiscKey;
import com.pelrolio.palmtop.bean.model.QualityListObject;
import com.pelrolio.palmtop.bean.model.ZnResponseObject;
import com.pelrolio.palmtop.biz.CheckHouseRepairBiz;
import com.pelrolio.palmtop.biz.SystemBiz;
import com.pelrolio.palmtop.common.BaseSwipeBackActivity;
import com.pelrolio.palmtop.common.YSToast;
import com.pelrolio.palmtop.ui.activity.intakemanage.viewholder.ICheckHouseRepairOrderImpl;
import com.pelrolio.palmtop.ui.activity.intakemanage.viewholder.NewRepairOrderDealViewHolder;
import com.pelrolio.palmtop.utils.LoadingUtils;
import com.pelrolio.palmtop.utils.PreferencesUtils;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

@Route(path = "/intakemanage/NewRepairOrderDealActivity")
public class NewRepairOrderDealActivity extends BaseSwipeBackActivity implements ICheckHouseRepairOrderImpl {

    private NewRepairOrderDealViewHolder viewHolder;
    /**
     * Stays empty when the intent has no "orderId" extra, and then initData neither reads a draft
     * nor requests detail.
     */
    private String mOrderId = "";
    private String UserId = PreferencesUtils.getFieldStringValue("userId");
    public final static String NewRepairOrderDealImgTag = "NewRepairOrderDealImgTag";
    /**
     * Repair-level entries whose ParentId is the CheckroomMaintenanceLevel dictionary item,
     * ordered by their Code.
     */
    private List<DataDiscKey> mQusetionLvList;
    /**
     * Non-null only after a draft was found or action0 parsed a reply; cacheData does nothing
     * while it is null.
     */
    private CheckHouseRepairOrderDetailObject object;
    /**
     * Kept as raw text so a saved draft can be parsed again into the detail object when the screen
     * reopens.
     */
    private String detailString; //缓存的json串
    /**
     * Opened in initData and closed in onDestroy; action2 and cacheData both use it in between.
     */
    private Realm realm;

    public static void startActivity(Context context) {
        ActivityUtils.startActivity(context, NewRepairOrderDealActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getIntent().hasExtra("orderId")) {
            mOrderId = getIntent().getStringExtra("orderId");
        }
        // Must run before initData, which fills the viewHolder created here.
        initView();
        initData();
    }

    private void initView() {
        viewHolder = new NewRepairOrderDealViewHolder(this, this);
        viewHolder.attchToolBar(View.inflate(this, R.layout.comm_title_bar, null));
        setContentView(viewHolder.getContentView());
    }

    private void initData() {
        realm = Realm.getDefaultInstance();

        // If the parent dictionary item is missing, only a toast asks the user to sync the
        // dictionary; no levels, draft or detail are loaded.
        DataDiscKey checkResult = realm.where(DataDiscKey.class)
                .equalTo("Code", "CheckroomMaintenanceLevel").findFirst();
        if (checkResult == null) {
            YSToast.showToast(mActivity, "请先同步数据库字典!");
        } else {
            final List<DataDiscKey> querylist = realm.where(DataDiscKey.class)
                    .equalTo("ParentId", checkResult.getId()).findAll().sort("Code"); // 维修等级列表
            mQusetionLvList = new ArrayList<>(querylist);

            if (mOrderId != null && !TextUtils.isEmpty(mOrderId)) {
                // A draft is matched on both the current user and the order, so another user's
                // draft for the same order is not shown.
                CheckHouseRepairOrderCacheObj cacheObject = realm.where(
                        CheckHouseRepairOrderCacheObj.class)
                        .equalTo("userId", PreferencesUtils.getFieldStringValue(
                                "userId")).equalTo("orderId", mOrderId).findFirst();
                if (cacheObject != null) { //如果缓存不为空,填充缓存
                    viewHolder.setCacheData(cacheObject);
                    detailString = cacheObject.getDetailString();
                    // Parsing the cached JSON sets object, so cacheData can save again without a
                    // server round trip.
                    object = JSON.parseObject(cacheObject.getDetailString(),
                            CheckHouseRepairOrderDetailObject.class);
                    viewHolder.setQusetionType(mQusetionLvList);
                } else { //如果缓存为空,请求详情
                    viewHolder.setQusetionType(mQusetionLvList);
                    // The loading state shown here is cleared in action0 when the detail reply
                    // arrives.
                    LoadingUtils.showLoading(mActivity);
                    CheckHouseRepairBiz.getCheckHouseRepairOrderDetail(mActivity, mOrderId);
                }
            }

        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the instance opened in initData.
        realm.close();
    }

    @Override
    public void didOnResume() {

    }


    // 处理质检新保修单结果
    @Subscriber(mode = ThreadMode.MAIN, tag = "eventTagsDealCheckHouseNewRepairOrder")
    public Action1 action2 = new Action1<ZnResponseObject>() {

        @Override
        public void call(ZnResponseObject responseObject) {
            // The loading state is cleared whatever the outcome.
            LoadingUtils.hidengLoading();
            // Success is the exact string "true"; any other value counts as failure.
            if (responseObject.getResult().equals("true")) {
                YSToast.showToast(mActivity, "提交成功");
                // Here the draft is looked up by orderId alone, and only the first match is
                // removed.
                CheckHouseRepairOrderCacheObj object = realm.where(
                        CheckHouseRepairOrderCacheObj.class)
                        .equalTo("orderId", mOrderId).findFirst();
                if (object != null) {
                    // The query is repeated against the transaction's own Realm parameter and the
                    // object deleted through it; the outer check already found a match on this
                    // thread.
                    realm.executeTransaction(new Realm.Transaction() {
                        @Override
                        public void execute(Realm realm) {
                            CheckHouseRepairOrderCacheObj object = realm.where(
                                    CheckHouseRepairOrderCacheObj.class)
                                    .equalTo("orderId", mOrderId).findFirst();
                            object.deleteFromRealm();
                        }
                    });
                }

                // The screen closes only on success, so after a failure the user can submit again.
                finish();
            } else {
                YSToast.showToast(mActivity, "提交失败");
            }
        }
    };


    // 订单详情
    @Subscriber(mode = ThreadMode.MAIN, tag = "eventTagsGetCheckHouseRepairOrderDetail")
    public Action1 action0 = new Action1<ZnResponseObject>() {

        @Override
        public void call(ZnResponseObject responseObj) {
            LoadingUtils.hidengLoading();
            if (responseObj.getResult().equals("true")) {
                // An empty data string or an empty parsed object returns silently, leaving object
                // null, so cacheData will not save.
                if (CommonTextUtils.isEmpty(responseObj.getData()) || CommonTextUtils.isEmpty(
                        JSON.parseObject(responseObj.getData()).toString())) {
                    return;
                }
                // Both the raw text and the parsed object are kept, the raw text for drafts and
                // the object for the view.
                detailString = responseObj.getData();
                object = JSON.parseObject(responseObj.getData(),
                        CheckHouseRepairOrderDetailObject.class);
                // The parts list is read from the "MaintenanceOrderParts" field of the same reply
                // and passed to the view holder beside the detail.
                JSONArray jsonArray = JSON.parseArray(
                        JSON.parseObject(responseObj.getData()).getString("MaintenanceOrderParts"));

                viewHolder.setDetailObj(object, mOrderId, jsonArray);

            } else {
                // A failed request shows the server's message and leaves the form without detail.
                YSToast.showToast(mActivity, responseObj.getMessage());
            }
        }
    };


    @Override
    public void submit(CheckHouseRepairOrderParam createParam) {
        // Only forwards the parameters; the outcome is handled by whichever subscriber receives
        // the reply.
        CheckHouseRepairBiz.dealCheckHouseNewRepairOrder(mActivity, createParam);
    }


    // 添加图片数据
    @Subscriber(mode = ThreadMode.MAIN, tag = NewRepairOrderDealImgTag)
    public Action1 action3 = new Action1<ZnResponseObject>() {

        @Override
        public void call(ZnResponseObject responseObj) {
            // On success, each returned item contributes its ID, in reply order, to the attachment
            // list.
            if (responseObj.getResult().equals("true")) {
                ArrayList<String> AttachIds = new ArrayList<>();
                List<QualityListObject> items = JSON.parseArray(responseObj.getData(),
                        QualityListObject.class);
                // A null or empty item list yields an empty ID list, and submission still goes
                // ahead.
                if (items != null && items.size() > 0) {
                    for (int i = 0; i < items.size(); i++) {
                        String guid = items.get(i).getID();
                        AttachIds.add(guid);
                    }
                }
                // The network is checked again before the final submit; when offline, loading is
                // cleared and nothing is sent.
                if (CommonUtils.isNetworkConnected(mActivity)) {
                    viewHolder.commitOrderWithImg(AttachIds);
                } else {
                    LoadingUtils.hidengLoading();
                    YSToast.showToast(mActivity, "请检查您的网络链接!");
                }
            } else {
                // An upload failure stops the submit and clears the loading state that commitImg
                // showed.
                LoadingUtils.hidengLoading();
                YSToast.showToast(mActivity, "图片上传失败,无法提交!");
            }

        }
    };


    @Override
    public void commitImg(ArrayList<String> images) {
        // Hidden in action3 on upload failure or offline, or in action2 once the submit result
        // arrives.
        LoadingUtils.showLoading(mActivity);
        // Passing NewRepairOrderDealImgTag routes the reply to action3 rather than any other
        // subscriber.
        SystemBiz.addAttachmentInfoWithTag(mActivity, images,
                PreferencesUtils.getFieldStringValue("userId"), NewRepairOrderDealImgTag);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the result code is checked, so any successful result with a selection list adds its
        // paths as pictures.
        if (resultCode == RESULT_OK) {
            ArrayList<String> pathList = data.getStringArrayListExtra("EXTRA_RESULT_SELECTION");
            // An empty selection leaves the picture list unchanged.
            if (pathList.size() > 0) {
                viewHolder.fillSubImageList(pathList);
            }
        }
    }


    //缓存数据
    @Override
    public void cacheData() {
        // With no detail loaded this does nothing: no draft is saved and the screen stays open.
        if (object != null) {
            final CheckHouseRepairOrderCacheObj repairOrderCacheObj = new CheckHouseRepairOrderCacheObj();
            // User and order ID identify the draft, matching the lookup in initData.
            repairOrderCacheObj.setUserId(
                    PreferencesUtils.getFieldStringValue("userId"));
            repairOrderCacheObj.setOrderId(mOrderId);
            // The raw detail JSON is stored with the form fields so initData can rebuild object
            // from the draft alone.
            repairOrderCacheObj.setDetailString(detailString);
            repairOrderCacheObj.setMaintenanceAdvice(viewHolder.getMaintenanceAdvice());
            repairOrderCacheObj.setMaintenanceRatingId(viewHolder.getMainRatingId());
            repairOrderCacheObj.setMaintenanceRatingText(viewHolder.getMainRatingText());
            repairOrderCacheObj.setEndTime(viewHolder.getEndTime());
            repairOrderCacheObj.setResult(viewHolder.getResult());
            repairOrderCacheObj.setImgList(viewHolder.getImgString());
            // copyToRealmOrUpdate inserts the draft, or replaces a stored one with the same
            // primary key.
            realm.executeTransaction(new Realm.Transaction() {
                @Override
                public void execute(Realm realm) {
                    realm.copyToRealmOrUpdate(repairOrderCacheObj);
                }
            });
            YSToast.showToast(mActivity, mActivity.getString(R.string.cache_date_success));
            // The screen closes only after the draft was written.
            finish();
        }
    }
}
