/*
 * Drives the processing of one distribute order: it loads the order, offers fault phenomenon,
 * fault reason and shift-user choices, and sends the result to the server. onCreate opens Realm
 * before it builds the view holder. If the intent has an orderId, it fills the form from this
 * user's cached DistributeOrderCacheObject or asks the server for the detail. Server calls go
 * through the biz classes, and their replies arrive as RxBus events on the main thread, where the
 * Action1 fields hide the loading dialog. A successful deal or transfer deletes the local cache,
 * posts a refresh to the "DistributeOrder" tag and closes the screen, while cacheObj saves a draft
 * and then closes.
 */
package com.pelrolio.palmtoplib.ui.activity.distributeorder;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.ralrizo.base.RxBus.RxBus;
import com.ralrizo.base.RxBus.ThreadMode;
import com.ralrizo.base.RxBus.annotation.Subscriber;
import com.prinero.life.lib.utils.ActivityUtils;
import com.prinero.life.lib.utils.CommonTextUtils;
import com.prinero.life.lib.utils.CommonUtils;
import com.pelrolio.palmtoplib.R;
import com.pelrolio.palmtoplib.bean.model.AttachFile;
import com.pelrolio.palmtoplib.bean.model.DataDiscKey;
import com.pelrolio.palmtoplib.bean.model.DistributeDealParam;
import com.pelrolio.palmtoplib.bean.model.DistributeOrderCacheObject;
import com.pelrolio.palmtoplib.bean.model.DistributeorderDetailObject;
import com.pelrolio.palmtoplib.bean.model.PlanGetShiftUsersParam;
import com.pelrolio.palmtoplib.bean.model.PlanShiftUserObject;
import com.pelrolio.palmtoplib.bean.model.QualityListObject;
import com.pelrolio.palmtoplib.bean.model.ZnResponseObject;
import com.pelrolio.palmtoplib.biz.DistributeOrderBiz;
import com.pelrolio.palmtoplib.biz.PlanOrderBiz;
import com.pelrolio.palmtoplib.biz.SystemBiz;
import com.pelrolio.palmtoplib.common.BaseSwipeBackActivity;
import com.pelrolio.palmtoplib.common.YSToast;
import com.pelrolio.palmtoplib.ui.activity.distributeorder.viewholder.DistributeOrderProcessViewHolder;
import com.pelrolio.palmtoplib.ui.activity.distributeorder.viewholder.IDistributeorderProcessImpl;
import com.pelrolio.palmtoplib.utils.CcpgRealmUtil;
import com.pelrolio.palmtoplib.utils.LoadingUtils;
import com.pelrolio.palmtoplib.utils.PreferencesUtils;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

public class DistributeOrderProcessActivity extends BaseSwipeBackActivity implements IDistributeorderProcessImpl {

    private DistributeOrderProcessViewHolder viewHolder;

    public static void startActivity(Context context) {
        ActivityUtils.startActivity(context, DistributeOrderProcessActivity.class);
    }

    /**
     * Set only from the "orderId" intent extra; deleteCache uses it to find this order's cached
     * copy, so it stays null when the screen is opened without that extra.
     */
    String orderId;
    /**
     * Opened in onCreate before anything reads it and closed in onDestroy; the fault lookups, the
     * draft save and the cache removal all use this one instance.
     */
    Realm realm;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        realm = Realm.getDefaultInstance();

        initView();
        if (getIntent().hasExtra("orderId")) {
            orderId = getIntent().getStringExtra("orderId");

            // A cached copy wins over the server: when one exists for this user and order, the
            // form is filled offline and no detail request is made.
            DistributeOrderCacheObject distributeOrderCacheObject = realm.where(DistributeOrderCacheObject.class).equalTo("userId", PreferencesUtils.getFieldStringValue("userId")).equalTo("id", orderId).findFirst();
            if (distributeOrderCacheObject != null) {
                viewHolder.fillcacheDistributeData(distributeOrderCacheObject);
            } else {
                LoadingUtils.showLoading(mActivity);
                // The tag passed here is the one detailAction subscribes to, and that is where the
                // reply is parsed and the loading dialog hidden.
                DistributeOrderBiz.getDetailById(mActivity, orderId, "eventTagsDistributeOrderGetDetailById");
            }

        }


    }

    private void initView() {
        viewHolder = new DistributeOrderProcessViewHolder(this, this);
        viewHolder.attchToolBar(View.inflate(this, R.layout.comm_title_bar, null));
        setContentView(viewHolder.getContentView());
    }

    @Override
    public void didOnResume() {

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        realm.close();
    }

    @Override
    public void getFaultPheno(String objectTypeId) {
        // An empty objectTypeId is rejected with a toast before Realm is queried, and an empty
        // lookup result shows the sync_pls message instead of an empty picker.
        if (!CommonTextUtils.isEmpty(objectTypeId)) {
            List<DataDiscKey> dataDiscKeyList = CcpgRealmUtil.findPheno(realm, objectTypeId);
            if (dataDiscKeyList != null && dataDiscKeyList.size() > 0) {
                viewHolder.fillFaultData(dataDiscKeyList);
            } else {
                YSToast.showToast(mActivity, mActivity.getString(R.string.sync_pls));
            }

        } else {
            YSToast.showToast(mActivity, "objectTypeId为空");
        }

    }

    @Override
    public void getFaultReason(String objectTypeId) {
        // Unlike getFaultPheno, there is no empty check here: the list goes to the view holder as
        // returned, even when it is empty.
        List<DataDiscKey> dataDiscKeyList = CcpgRealmUtil.findReason(realm, objectTypeId);
        viewHolder.fillFaultReasonData(dataDiscKeyList);
    }

    @Override
    public void submit(DistributeDealParam distributeDealParam) {
        // The dialog stays up until dealAction receives the reply.
        LoadingUtils.showLoading(mActivity);
        DistributeOrderBiz.distributeOrderDeal(mActivity, distributeDealParam);


    }


    @Override
    public void commitImg(ArrayList<String> imgks) {

        //先去上传图片 ==》 把图片数据返回的Guid传给后台


        LoadingUtils.showLoading(mActivity);
        // The upload reply comes back through addAttachmentAction, which turns the returned IDs
        // into attachments and continues the submit; the current userId preference is sent along
        // with the files.
        SystemBiz.addAttachmentInfo(mActivity, imgks, PreferencesUtils.getFieldStringValue("userId"));
    }

    @Override
    public void transfer(String shiftUserId, String shiftUserName, String shiftText) {
        LoadingUtils.showLoading(mActivity);
        // The reply is handled by transferAction, which on success clears the cache the same way a
        // completed deal does.
        DistributeOrderBiz.transferOrder(mActivity, shiftUserId, shiftUserName, shiftText);
    }

    @Override
    public void disOrderGetShiftUsers(PlanGetShiftUsersParam planGetShiftUsersParam) {
        LoadingUtils.showLoading(mActivity);
        // The reply is handled by shiftUsersAction, which converts the returned users into picker
        // entries.
        PlanOrderBiz.planOrderGetShiftUsers(mActivity, planGetShiftUsersParam);
    }

    @Override
    public void cacheObj(final DistributeOrderCacheObject object) {

        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                // copyToRealmOrUpdate stores the draft under its primary key, so saving the same
                // order again replaces the earlier draft instead of adding a second one.
                realm.copyToRealmOrUpdate(object);
            }
        });

        YSToast.showToast(mActivity, mActivity.getString(R.string.cache_date_success));

        // Posted before finish so that a subscriber to the "DistributeOrder" tag can reload its
        // list and show the new draft.
        RxBus.getInstance().post("DistributeOrder", "refreshDistributeList");
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every request code is treated as a photo pick. The selected paths are read from the
        // "EXTRA_RESULT_SELECTION" extra, and an empty selection leaves the image list unchanged.
        if (resultCode == RESULT_OK) {
            ArrayList<String> photos = data.getStringArrayListExtra("EXTRA_RESULT_SELECTION");
            if (photos.size() > 0) {
                viewHolder.fillSubImageList(photos);
            }
        }
    }

    @Subscriber(mode = ThreadMode.MAIN, tag = "eventTagsDistributeOrderGetDetailById")
    public Action1 detailAction = new Action1<ZnResponseObject>() {
        @Override
        public void call(ZnResponseObject yResponse) {
            LoadingUtils.hidengLoading();
            // Only a result string of exactly "true" counts as success, and any other value shows
            // the server message. An empty data payload on success is ignored and leaves the form
            // as it was.
            if (yResponse.getResult().equals("true")) {
                String cengji = yResponse.getData();
                if (!TextUtils.isEmpty(cengji)) {
                    DistributeorderDetailObject distributeorderDetailObject = JSON.parseObject(cengji, DistributeorderDetailObject.class);
                    viewHolder.setDetailObj(distributeorderDetailObject);
                }
            } else {
                YSToast.showToast(mActivity, yResponse.getMessage());
            }
        }
    };

    @Subscriber(mode = ThreadMode.MAIN, tag = "eventTagsPlanOrderGetShiftUsers")
    public Action1 shiftUsersAction = new Action1<ZnResponseObject>() {
        @Override
        public void call(ZnResponseObject yResponse) {
            LoadingUtils.hidengLoading();
            if (yResponse.getResult().equals("true")) {
                String cengji = yResponse.getData();
                if (!TextUtils.isEmpty(cengji)) {
                    List<PlanShiftUserObject> planShiftUserObjectList = JSON.parseArray(cengji, PlanShiftUserObject.class);


                    List<DataDiscKey> dataDiscKeyList = new ArrayList<>();
                    // Each shift user becomes a DataDiscKey with its ID as id and its nick name as
                    // name; for example, a reply with users "u1" and "u2" yields two entries in
                    // that same order.
                    for (PlanShiftUserObject object : planShiftUserObjectList) {
                        DataDiscKey dataDiscKey = new DataDiscKey();
                        dataDiscKey.setId(object.getID());
                        dataDiscKey.setName(object.getNickName());
                        dataDiscKeyList.add(dataDiscKey);
                    }
                    viewHolder.fillShiftUserData(dataDiscKeyList);

                }
            } else {
                YSToast.showToast(mActivity, yResponse.getMessage());
            }
        }
    };

    @Subscriber(mode = ThreadMode.MAIN, tag = "eventTagsDistributeOrderTransferOrder")
    public Action1 transferAction = new Action1<ZnResponseObject>() {
        @Override
        public void call(ZnResponseObject yResponse) {
            LoadingUtils.hidengLoading();
            if (yResponse.getResult().equals("true")) {
                YSToast.showToast(mActivity, mActivity.getString(R.string.deal_success));
                // deleteCache runs before finish and uses orderId, removing this user's cached
                // copy so the completed order no longer remains as a local draft.
                deleteCache();
                RxBus.getInstance().post("DistributeOrder", "refreshDistributeList");
                finish();
            } else {
                YSToast.showToast(mActivity, yResponse.getMessage());
            }
        }
    };


    @Subscriber(mode = ThreadMode.MAIN, tag = "eventTagsDistributeOrderDeal")
    public Action1 dealAction = new Action1<ZnResponseObject>() {
        @Override
        public void call(ZnResponseObject yResponse) {
            LoadingUtils.hidengLoading();
            if (yResponse.getResult().equals("true")) {
                YSToast.showToast(mActivity, mActivity.getString(R.string.deal_success));
                // Same success sequence as transferAction: toast, drop the cached copy, ask the
                // list to refresh, then close.
                deleteCache();
                RxBus.getInstance().post("DistributeOrder", "refreshDistributeList");
                finish();
            } else {
                YSToast.showToast(mActivity, yResponse.getMessage());
            }
        }
    };


    @Subscriber(mode = ThreadMode.MAIN, tag = "eventTagsAddAttachmentInfo")
    public Action1 addAttachmentAction = new Action1<ZnResponseObject>() {
        @Override
        public void call(ZnResponseObject yResponse) {

            // Loading stays visible on success because commitOrderWithImg continues the submit;
            // the upload failure path and the offline path hide it here.
            if (yResponse.getResult().equals("true")) {
                // Filled from the IDs in the reply; when the parsed list is null or empty, the
                // submit still goes ahead with an empty attachment list.
                ArrayList<AttachFile> attachFileArrayList = new ArrayList<>();
                List<QualityListObject> imgIdList = JSON.parseArray(yResponse.getData(), QualityListObject.class);
                if (imgIdList != null && imgIdList.size() > 0) {
                    for (int i = 0; i < imgIdList.size(); i++) {
                        AttachFile attachFile = new AttachFile();
                        attachFile.setFileGuid(imgIdList.get(i).getID());
                        attachFileArrayList.add(attachFile);
                    }
                }


                // The network is checked before the order submit; when offline, the dialog is
                // hidden and the order is not submitted, although the images have already been
                // uploaded.
                if (CommonUtils.isNetworkConnected(mActivity)) {
                    LoadingUtils.showLoading(mActivity);
                    viewHolder.commitOrderWithImg(attachFileArrayList);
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

    private void deleteCache() {
        // This lookup, outside the transaction, only decides whether a write is needed; the same
        // filter is repeated inside the transaction to fetch the row that is deleted, and nothing
        // is written when no cached copy exists.
        DistributeOrderCacheObject distributeOrderCacheObject = realm.where(DistributeOrderCacheObject.class).equalTo("userId", PreferencesUtils.getFieldStringValue("userId")).equalTo("id", orderId).findFirst();
        if (distributeOrderCacheObject != null) {
            realm.executeTransaction(new Realm.Transaction() {
                @Override
                public void execute(Realm realm) {
                    DistributeOrderCacheObject distributeOrderCacheObject = realm.where(DistributeOrderCacheObject.class).equalTo("userId", PreferencesUtils.getFieldStringValue("userId")).equalTo("id", orderId).findFirst();
                    distributeOrderCacheObject.deleteFromRealm();
                }
            });
        }
    }
}
