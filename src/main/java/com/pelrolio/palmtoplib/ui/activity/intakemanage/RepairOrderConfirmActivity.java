/*
 * Shows a repair order for confirmation. Its detail comes from a per-user Realm cache or, if
 * nothing is cached, from the server. The user can then submit the order or save a draft. The view
 * holder drives the flow through the ICheckHouseRepairOrderImpl callbacks: commitImg uploads
 * images, action3 turns that reply into attachment IDs and passes them back to the view holder,
 * submit sends the order, and action2 handles the reply by deleting the cached draft and closing.
 * Server replies arrive as RxBus events on the main thread and are matched to the annotated
 * Action1 fields by tag. The Realm opened in initData is closed in onDestroy.
 */
package com.pelrolio.palmtoplib.ui.activity.intakemanage;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.ralrizo.base.RxBus.ThreadMode;
import com.ralrizo.base.RxBus.annotation.Subscriber;
import com.prinero.life.lib.utils.ActivityUtils;
import com.prinero.life.lib.utils.CommonTextUtils;
import com.prinero.life.lib.utils.CommonUtils;
import com.pelrolio.palmtoplib.R;
import com.pelrolio.palmtoplib.bean.model.CheckHouseRepairOrderCacheObj;
import com.pelrolio.palmtoplib.bean.model.CheckHouseRepairOrderDetailObject;
import com.pelrolio.palmtoplib.bean.model.CheckHouseRepairOrderParam;
import com.pelrolio.palmtoplib.bean.model.QualityListObject;
import com.pelrolio.palmtoplib.bean.model.ZnResponseObject;
import com.pelrolio.palmtoplib.biz.CheckHouseRepairBiz;
import com.pelrolio.palmtoplib.biz.SystemBiz;
import com.pelrolio.palmtoplib.common.BaseSwipeBackActivity;
import com.pelrolio.palmtoplib.common.YSToast;
import com.pelrolio.palmtoplib.ui.activity.intakemanage.viewholder.ICheckHouseRepairOrderImpl;
import com.pelrolio.palmtoplib.ui.activity.intakemanage.viewholder.RepairOrderConfirmViewHolder;
import com.pelrolio.palmtoplib.utils.LoadingUtils;
import com.pelrolio.palmtoplib.utils.PreferencesUtils;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

/**
 *  维修确认单
 *
 */
public class RepairOrderConfirmActivity extends BaseSwipeBackActivity implements ICheckHouseRepairOrderImpl {

    /**
     * RxBus tag that links the attachment upload started in commitImg to the action3 subscriber
     * that receives its reply.
     */
    public static final String RepairOrderConfirmImgTag = "RepairOrderConfirmImgTag";

    public static void startActivity(Context context) {
        ActivityUtils.startActivity(context, RepairOrderConfirmActivity.class);
    }

    private RepairOrderConfirmViewHolder viewHolder;

    private Realm realm;

    /**
     * Stays empty when the intent has no orderId extra, in which case initData returns without
     * loading anything.
     */
    private String mOrderId = "";

    /**
     * Parsed order detail. It stays null until the cache or the server supplies it, and cacheData
     * does nothing while it is null.
     */
    private CheckHouseRepairOrderDetailObject object;

    /**
     * Raw detail JSON, kept alongside the parsed object so cacheData can store it unchanged and a
     * later visit can parse it again.
     */
    private String detailString;

    private String UserId;

    public RepairOrderConfirmActivity() {
        UserId = PreferencesUtils.getFieldStringValue("userId");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getIntent().hasExtra("orderId")) {
            mOrderId = getIntent().getStringExtra("orderId");
        }

        // initView must run first, because initData may hand cached data straight to the view
        // holder.
        initView();

        initData();
    }


    private void initView() {
        viewHolder = new RepairOrderConfirmViewHolder(this, this);
        viewHolder.attchToolBar(View.inflate(this, R.layout.comm_title_bar, null));
        setContentView(viewHolder.getContentView());
    }


    private void initData() {
        // The Realm is opened before the orderId check, so onDestroy has an instance to close even
        // when this method returns early.
        realm = Realm.getDefaultInstance();
        if (mOrderId == null || TextUtils.isEmpty(mOrderId)) {
            return;
        }

        // Use the locally cached order if there is one, otherwise load it from the server
        CheckHouseRepairOrderCacheObj cacheObj = realm.where(CheckHouseRepairOrderCacheObj.class)
                .equalTo("userId", PreferencesUtils.getFieldStringValue("userId"))
                .equalTo("orderId", mOrderId).findFirst();
        if (cacheObj != null) {
            // A cached row is handed to the view holder and its detail JSON is re-parsed, so no
            // network request is made.
            viewHolder.setCacheData(cacheObj);
            detailString = cacheObj.getDetailString();
            object = JSON.parseObject(cacheObj.getDetailString(), CheckHouseRepairOrderDetailObject.class);
        } else {
            // With no cached row, the loading indicator is shown and the detail is requested;
            // action0 receives the reply and hides the indicator.
            LoadingUtils.showLoading(mActivity);
            CheckHouseRepairBiz.getCheckHouseRepairOrderDetail(mActivity, mOrderId);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        realm.close();
    }

    @Override
    public void didOnResume() {

    }

    @Subscriber(mode = ThreadMode.MAIN, tag = "eventTagsGetCheckHouseRepairOrderDetail")
    public Action1 action0 = new Action1<ZnResponseObject>() {
        @Override
        public void call(ZnResponseObject o) {
            LoadingUtils.hidengLoading();
            // The result is compared as the string "true"; any other value shows the server's
            // message instead.
            if(o.getResult().equals("true"))
            {
                // Only data that is non-empty and still non-empty after a JSON round trip replaces
                // detailString and object. An empty reply leaves the screen without detail, and
                // cacheData stays inert.
                if (!CommonTextUtils.isEmpty(o.getData()) &&
                        !CommonTextUtils.isEmpty(JSON.parseObject(o.getData()).toString())) {
                    detailString = o.getData();
                    object = JSON.parseObject(o.getData(),
                            CheckHouseRepairOrderDetailObject.class);
                    viewHolder.setDetailObj(object, mOrderId);
                }
            } else {
                YSToast.showToast(mActivity, o.getMessage());

            }
        }
    };

    @Subscriber(mode = ThreadMode.MAIN, tag = RepairOrderConfirmImgTag)
    public Action1 action3 = new Action1<ZnResponseObject>() {
        @Override
        public void call(ZnResponseObject o) {

            if (o.getResult().equals("true")) {
                ArrayList<String> guidList = new ArrayList<>();
                List<QualityListObject> qualityListObjects = JSON.parseArray(o.getData(), QualityListObject.class);
                // Each uploaded attachment contributes its ID, in reply order. A null or empty
                // list gives an empty guidList, which is still passed on for submission.
                if (qualityListObjects != null && qualityListObjects.size() > 0) {
                    for (int i = 0; i < qualityListObjects.size(); i++) {
                        QualityListObject attachment = qualityListObjects.get(i);
                        guidList.add(attachment.getID());
                    }
                }
                // The network is checked again before the order goes out. Without a connection,
                // the loading indicator started in commitImg is dismissed here.
                if (CommonUtils.isNetworkConnected(mActivity)) {
                    viewHolder.commitOrderWithImg(guidList);
                } else {
                    LoadingUtils.hidengLoading();
                    YSToast.showToast(mActivity, "请检查您的网络链接!");
                }
            } else {
                LoadingUtils.hidengLoading();
                YSToast.showToast(mActivity,"图片上传失败,无法提交!");
            }
        }
    };

    @Override
    public void submit(CheckHouseRepairOrderParam param) {

        // The server's reply is delivered to action2 under the
        // eventTagsDealCheckHouseWaitToConfirmOrder tag.
        CheckHouseRepairBiz.dealCheckHouseWaitToConfirmOrder(mActivity,param);
    }

    @Override
    public void commitImg(ArrayList<String> imgStringList) {

        // Hidden in action3 if the upload fails or the network is gone, otherwise in action2
        // after the order submit replies.
        LoadingUtils.showLoading(mActivity);
        SystemBiz.addAttachmentInfoWithTag(mActivity, imgStringList, PreferencesUtils.getFieldStringValue("userId"),
                RepairOrderConfirmImgTag);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            // Selected paths are read from the EXTRA_RESULT_SELECTION list, and an empty selection
            // leaves the image list untouched.
            ArrayList<String> mSelectPath = data.getStringArrayListExtra("EXTRA_RESULT_SELECTION");
            if (mSelectPath.size() > 0) {
                viewHolder.fillSubImageList(mSelectPath);
            }
        }
    }

    @Subscriber(mode = ThreadMode.MAIN,tag = "eventTagsDealCheckHouseWaitToConfirmOrder")
    public Action1 action2 = new Action1<ZnResponseObject>() {
        @Override
        public void call(ZnResponseObject o) {
            LoadingUtils.hidengLoading();
            if (o.getResult().equals("true")) {
                YSToast.showToast(mActivity, "提交成功");

                // After a successful submit, the saved draft for this order is removed, so
                // reopening the order fetches its detail from the server. The row is matched on
                // orderId.
                CheckHouseRepairOrderCacheObj cacheObj = realm.where(CheckHouseRepairOrderCacheObj.class)
                        .equalTo("orderId",mOrderId).findFirst();
                if (cacheObj != null) {
                    realm.executeTransaction(new Realm.Transaction() {
                        @Override
                        public void execute(Realm realm) {
                            // The row is queried again inside the transaction, so the delete acts
                            // on the Realm passed to execute.
                            CheckHouseRepairOrderCacheObj cacheObj = realm.where(CheckHouseRepairOrderCacheObj.class)
                                    .equalTo("orderId",mOrderId).findFirst();
                            cacheObj.deleteFromRealm();
                        }
                    });
                }
                finish();
            } else {
                // On failure the screen stays open and any cached draft is kept.
                YSToast.showToast(mActivity, "提交失败");
            }
        }
    };

    @Override
    public void cacheData() {

        // A draft can only be saved once the detail has been loaded; otherwise the call does
        // nothing and the screen stays open.
        if (object != null) {
            final CheckHouseRepairOrderCacheObj repairOrderCacheObj = new CheckHouseRepairOrderCacheObj();
            repairOrderCacheObj.setUserId(PreferencesUtils.getFieldStringValue("userId"));
            repairOrderCacheObj.setOrderId(mOrderId);
            repairOrderCacheObj.setDetailString(detailString);
            repairOrderCacheObj.setAcceptanceAdvice(viewHolder.getAcceptanceAdvice());
            repairOrderCacheObj.setEndTime(viewHolder.getEndTime());

            repairOrderCacheObj.setImgList(viewHolder.getImgString());

            List<String> notPassList = viewHolder.getNotPassList();
            // notPass is written only for a non-empty list, so a draft with nothing marked leaves
            // that field unset.
            if (notPassList != null && notPassList.size() > 0) {
                repairOrderCacheObj.setNotPass(JSON.toJSONString(notPassList));
            }

            // copyToRealmOrUpdate overwrites a stored row that has the same primary key instead of
            // adding a second one.
            realm.executeTransaction(new Realm.Transaction() {
                @Override
                public void execute(Realm realm) {
                    realm.copyToRealmOrUpdate(repairOrderCacheObj);
                }
            });
            YSToast.showToast(mActivity, mActivity.getString(R.string.cache_date_success));
            // The screen closes only after the write transaction has finished.
            finish();
        }
    }


}
