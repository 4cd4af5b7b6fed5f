/*
 * Processes an inspection repair order. initData reads the maintenance-level options from the
 * Realm dictionary. It then either restores a draft cached for this user and order, or fetches the
 * order detail from the server. commitImg uploads images, the tagged image handler hands the
 * returned attachment IDs to the holder, and submit sends the order. A successful submit deletes
 * the cached draft and closes the screen. cacheData saves the current form as a draft and closes
 * the screen.
 */
package com.pelrolio.palmtoplib.ui.activity.intakemanage;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.ralrizo.base.RxBus.ThreadMode;
import com.ralrizo.base.RxBus.annotation.Subscriber;
import com.prinero.life.lib.utils.ActivityUtils;
import com.prinero.life.lib.utils.CommonTextUtils;
import com.prinero.life.lib.utils.CommonUtils;
import com.pelrolio.palmtoplib.R;
import com.pelrolio.palmtoplib.bean.model.CheckHouseRepairOrderCacheObj;
import com.pelrolio.palmtoplib.bean.model.CheckHouseRepairOrderDetailObject;
import com.pelrolio.palmtoplib.bean.model.CheckHouseRepairOrderParam;
import com.pelrolio.palmtoplib.bean.model.DataDiscKey;
import com.pelrolio.palmtoplib.bean.model.QualityListObject;
import com.pelrolio.palmtoplib.bean.model.ZnResponseObject;
import com.pelrolio.palmtoplib.biz.CheckHouseRepairBiz;
import com.pelrolio.palmtoplib.biz.SystemBiz;
import com.pelrolio.palmtoplib.common.BaseSwipeBackActivity;
import com.pelrolio.palmtoplib.common.YSToast;
import com.pelrolio.palmtoplib.ui.activity.intakemanage.viewholder.ICheckHouseRepairOrderImpl;
import com.pelrolio.palmtoplib.ui.activity.intakemanage.viewholder.NewRepairOrderDealViewHolder;
import com.pelrolio.palmtoplib.utils.LoadingUtils;
import com.pelrolio.palmtoplib.utils.PreferencesUtils;

import io.realm.Realm;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

public class NewRepairOrderDealActivity extends BaseSwipeBackActivity implements ICheckHouseRepairOrderImpl {
    /**
     * Defaults to "" so that without an "orderId" extra, neither the cache nor the server is
     * queried.
     */
    private String mOrderId = "";//工单Id
    /**
     * Passed to addAttachmentInfoWithTag so the upload reply is delivered to action3, which
     * subscribes with this same tag.
     */
    public static final String NewRepairOrderDealImgTag = "NewRepairOrderDealImgTag";
    private String UserId = PreferencesUtils.getFieldStringValue("userId");
    private NewRepairOrderDealViewHolder viewHolder;
    /**
     * Parsed order detail, taken from the cache or from the server. cacheData does nothing while
     * it is null.
     */
    private CheckHouseRepairOrderDetailObject object;
    private Realm realm;
    /**
     * Raw JSON of the order detail. It is stored as-is in the draft so a later restore can parse
     * it again.
     */
    private String detailString;

    public static void startActivity(Context pContext) {
        ActivityUtils.startActivity(pContext, NewRepairOrderDealActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getIntent().hasExtra("orderId")) {
            mOrderId = getIntent().getStringExtra("orderId");
        }
        initView();
        initData();
    }

    private void initView() {
        viewHolder = new NewRepairOrderDealViewHolder(this, this);
        viewHolder.attchToolBar(View.inflate(this, R.layout.comm_title_bar, null));
        setContentView(viewHolder.getContentView());
    }

    private void initData() {
        // Realm is opened before the dictionary check, so onDestroy can close it even when
        // initData returns early.
        realm = Realm.getDefaultInstance();
        // If the "CheckroomMaintenanceLevel" parent entry is missing, the dictionary has not been
        // synced. In that case the method shows a toast and stops, and the holder gets no data.
        DataDiscKey Code = realm.where(DataDiscKey.class).equalTo("Code", "CheckroomMaintenanceLevel").findFirst();
        if (Code == null) {
            YSToast.showToast(mActivity, "请先同步数据库字典!");
            return;
        } else {
            // Takes the child entries of that parent, sorts them by Code, and copies them into an
            // ArrayList for the holder.
            RealmResults<DataDiscKey> findAll1 = realm.where(DataDiscKey.class).equalTo("ParentId", Code.getId()).findAll();
            findAll1 = findAll1.sort("Code");
            ArrayList<DataDiscKey> list = new ArrayList<>(findAll1);
            // When the order ID is empty, the level list is built but never handed to the holder.
            if (mOrderId != null && !TextUtils.isEmpty(mOrderId)) {
                // The cache lookup matches both userId and orderId, so a draft saved by another
                // user on the device is not restored.
                CheckHouseRepairOrderCacheObj repairOrderCacheObj = realm
                        .where(CheckHouseRepairOrderCacheObj.class)
                        .equalTo("userId", PreferencesUtils.getFieldStringValue("userId"))
                        .equalTo("orderId", mOrderId)
                        .findFirst();
                // On a cache hit, the draft is restored and detailString is parsed locally, with
                // no network request.
                if (repairOrderCacheObj != null) {
                    viewHolder.setCacheData(repairOrderCacheObj);
                    detailString = repairOrderCacheObj.getDetailString();
                    object = JSON.parseObject(repairOrderCacheObj.getDetailString(), CheckHouseRepairOrderDetailObject.class);
                    viewHolder.setQusetionType(list);

                } else {
                    viewHolder.setQusetionType(list);
                    // On a cache miss, loading is shown and the detail is fetched. action0 hides
                    // the loading indicator.
                    LoadingUtils.showLoading(mActivity);
                    CheckHouseRepairBiz.getCheckHouseRepairOrderDetail(mActivity, mOrderId);
                }
            }

        }

    }

    @Subscriber(mode = ThreadMode.MAIN, tag = "eventTagsGetCheckHouseRepairOrderDetail")
    public Action1 action0 = new Action1<ZnResponseObject>() {
        @Override
        public void call(ZnResponseObject pZnResponseObject) {
            LoadingUtils.hidengLoading();
            if (pZnResponseObject.getResult().equals("true")) {

                if (!CommonTextUtils.isEmpty(pZnResponseObject.getData()) && !CommonTextUtils.isEmpty(JSON.parseObject(pZnResponseObject.getData()).toString())) {
                    detailString = pZnResponseObject.getData();
                    object = JSON.parseObject(pZnResponseObject.getData(), CheckHouseRepairOrderDetailObject.class);
                    String ss = JSON.parseObject(pZnResponseObject.getData()).getString("MaintenanceOrderParts");
                    JSONArray array = JSON.parseArray(ss);
                    viewHolder.setDetailObj(object, mOrderId, array);

                }


            } else {
                YSToast.showToast(mActivity, pZnResponseObject.getMessage());
            }
        }
    };

    @Subscriber(mode = ThreadMode.MAIN, tag = NewRepairOrderDealImgTag)
    public Action1 action3 = new Action1<ZnResponseObject>() {
        @Override
        public void call(ZnResponseObject pZnResponseObject) {

            if (pZnResponseObject.getResult().equals("true")) {
                // A new list is built for each reply, so IDs from earlier uploads are never
                // included.
                ArrayList<String> imgIdList = new ArrayList<String>();
                List<QualityListObject> objectQual = JSON.parseArray(pZnResponseObject.getData(), QualityListObject.class);
                if (objectQual != null && objectQual.size() > 0) {
                    for (int i = 0; i < objectQual.size(); i++) {
                        imgIdList.add(objectQual.get(i).getID());
                    }
                }
                if (CommonUtils.isNetworkConnected(mActivity)) {
                    viewHolder.commitOrderWithImg(imgIdList);

                } else {
                    LoadingUtils.hidengLoading();
                    YSToast.showToast(mActivity, "请检查您的网络链接!");
                }

            } else {
                LoadingUtils.hidengLoading();
                YSToast.showToast(mActivity, "图片上传失败,无法提交!");
            }
        }
    };

    @Override
    public void submit(CheckHouseRepairOrderParam params) {
        CheckHouseRepairBiz.dealCheckHouseNewRepairOrder(mActivity, params);
    }

    @Override
    public void commitImg(ArrayList<String> imgList) {
        LoadingUtils.showLoading(mActivity);
        SystemBiz.addAttachmentInfoWithTag(mActivity, imgList, PreferencesUtils.getFieldStringValue("userId"), NewRepairOrderDealImgTag);
    }

    @Subscriber(mode = ThreadMode.MAIN, tag = "eventTagsDealCheckHouseNewRepairOrder")
    public Action1 action2 = new Action1<ZnResponseObject>() {
        @Override
        public void call(ZnResponseObject pZnResponseObject) {
            LoadingUtils.hidengLoading();
            if (pZnResponseObject.getResult().equals("true")) {
                YSToast.showToast(mActivity, "提交成功");
                // This lookup matches only orderId, not userId. It just checks that a draft exists
                // before the deletion.
                CheckHouseRepairOrderCacheObj obj = realm
                        .where(CheckHouseRepairOrderCacheObj.class)
                        .equalTo("orderId", mOrderId)
                        .findFirst();
                if (obj != null) {
                    realm.executeTransaction(new Realm.Transaction() {
                        @Override
                        public void execute(Realm realm) {
                            // Queries the row again inside the transaction, because Realm allows
                            // deletes only within a write transaction.
                            realm.where(CheckHouseRepairOrderCacheObj.class)
                                    .equalTo("orderId", mOrderId)
                                    .findFirst().deleteFromRealm();
                        }
                    });
                }
                finish();
            } else {
                YSToast.showToast(mActivity, "提交失败");
            }
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            ArrayList<String> list = data.getStringArrayListExtra("EXTRA_RESULT_SELECTION");
            if (list.size() > 0) {
                viewHolder.fillSubImageList(list);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closes the Realm instance opened in initData.
        realm.close();
    }

    @Override
    public void cacheData() {
        if (object == null) {
        } else {
            final CheckHouseRepairOrderCacheObj repairOrderCacheObj = new CheckHouseRepairOrderCacheObj();
            repairOrderCacheObj.setUserId(PreferencesUtils.getFieldStringValue("userId"));
            repairOrderCacheObj.setOrderId(mOrderId);
            repairOrderCacheObj.setDetailString(detailString);
            repairOrderCacheObj.setMaintenanceAdvice(viewHolder.getMaintenanceAdvice());
            repairOrderCacheObj.setMaintenanceRatingId(viewHolder.getMainRatingId());
            repairOrderCacheObj.setMaintenanceRatingText(viewHolder.getMainRatingText());
            repairOrderCacheObj.setEndTime(viewHolder.getEndTime());
            repairOrderCacheObj.setResult(viewHolder.getResult());
            repairOrderCacheObj.setImgList(viewHolder.getImgString());

            realm.executeTransaction(new Realm.Transaction() {
                @Override
                public void execute(Realm realm) {
                    realm.copyToRealmOrUpdate(repairOrderCacheObj);
                }
            });
            YSToast.showToast(mActivity, mActivity.getString(R.string.cache_date_success));
            finish();
        }


    }

    @Override
    public void didOnResume() {

    }
}
