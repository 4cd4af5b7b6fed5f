/*
 * Lets the user process a failed order. They can submit a check with attached photos, or save the
 * order as a local draft. onCreate fills the holder from a draft cached in Realm for this user and
 * orderId; if there is none, it requests the order from the server, and action0 receives the
 * reply. Chosen photos come back in onActivityResult. commitImg uploads them, and action1 turns
 * the returned ids into attachments and asks the holder to run the check. action2 handles the
 * check result by deleting the draft, posting refreshFailList and closing the screen. The orderId
 * and Realm fields are shared by these steps, and the Realm is closed in onDestroy.
 */
package com.pelrolio.palmtoplib.ui.activity.failedorder;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.ralrizo.base.RxBus.RxBus;
import com.ralrizo.base.RxBus.ThreadMode;
import com.ralrizo.base.RxBus.annotation.Subscriber;
import com.prinero.life.lib.utils.ActivityUtils;
import com.prinero.life.lib.utils.CommonUtils;
import com.pelrolio.palmtoplib.R;
import com.pelrolio.palmtoplib.bean.model.AttachFile;
import com.pelrolio.palmtoplib.bean.model.DataDiscKey;
import com.pelrolio.palmtoplib.bean.model.FailNoticeNewObject;
import com.pelrolio.palmtoplib.bean.model.FailOrderCheckParam;
import com.pelrolio.palmtoplib.bean.model.FailOrderDetailCacheObject;
import com.pelrolio.palmtoplib.bean.model.QualityListObject;
import com.pelrolio.palmtoplib.bean.model.ZnResponseObject;
import com.pelrolio.palmtoplib.biz.FailOrderBiz;
import com.pelrolio.palmtoplib.biz.SystemBiz;
import com.pelrolio.palmtoplib.common.BaseSwipeBackActivity;
import com.pelrolio.palmtoplib.common.YSToast;
import com.pelrolio.palmtoplib.ui.activity.failedorder.viewholder.FailedOrderVerifyViewHolder;
import com.pelrolio.palmtoplib.ui.activity.failedorder.viewholder.IFailedOrderVerifyImpl;
import com.pelrolio.palmtoplib.utils.CcpgRealmUtil;
import com.pelrolio.palmtoplib.utils.LoadingUtils;
import com.pelrolio.palmtoplib.utils.PreferencesUtils;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

public class FailedOrderVerifyActivity extends BaseSwipeBackActivity implements IFailedOrderVerifyImpl {

    private FailedOrderVerifyViewHolder viewHolder;
    private String orderId;
    private Realm realm;

    /**
     * Receives the server copy of the order, which is only requested in onCreate when no local
     * draft exists.
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "eventTagsFailOrderGetFailNoticeNew")
    public Action1 action0 = new Action1<ZnResponseObject>() {
        @Override
        public void call(ZnResponseObject object) {
            LoadingUtils.hidengLoading();
            if (object.getResult().equals("true")) {
                FailNoticeNewObject failNoticeObject = JSON.parseObject(object.getData(), FailNoticeNewObject.class);
                viewHolder.fillFailNoticeData(failNoticeObject);
            } else {
                YSToast.showToast(mActivity, object.getMessage());
            }
        }
    };

    @Subscriber(mode = ThreadMode.MAIN, tag = "eventTagsAddAttachmentInfo")
    public Action1 action1 = new Action1<ZnResponseObject>() {
        @Override
        public void call(ZnResponseObject object) {
            LoadingUtils.hidengLoading();
            if (object.getResult().equals("true")) {
                ArrayList<AttachFile> listFile = new ArrayList<>();
                // Each returned record's ID becomes the GUID of one AttachFile, in the same order;
                // for example, two uploaded photos give a list of two attachments. A null or empty
                // reply leaves the list empty, and the check is still sent.
                List<QualityListObject> qualityList = JSON.parseArray(object.getData(), QualityListObject.class);
                if (qualityList != null && qualityList.size() > 0) {
                    for (int i = 0; i < qualityList.size(); i++) {
                        AttachFile attachFile = new AttachFile();
                        attachFile.setFileGuid(qualityList.get(i).getID());
                        listFile.add(attachFile);
                    }
                }

                // Loading was already hidden above, so it is shown again only when the network is
                // available for the check request. Without a network, a message asking the user to
                // check the connection is shown and nothing is sent.
                if (CommonUtils.isNetworkConnected(mActivity)) {
                    LoadingUtils.showLoading(mActivity);
                    viewHolder.failOrderCheck(listFile);
                } else {
                    YSToast.showToast(mActivity, "请检查您的网络链接!");
                }

            } else {
                // Any upload result other than "true" stops the submission and shows a message
                // that the image upload failed.
                YSToast.showToast(mActivity, "图片上传失败,无法提交!");
            }
        }
    };

    @Subscriber(mode = ThreadMode.MAIN, tag = "eventTagsFailOrderCheck")
    public Action1 action2 = new Action1<ZnResponseObject>() {

        @Override
        public void call(ZnResponseObject object) {
            LoadingUtils.hidengLoading();
            if (object.getResult().equals("true")) {
                YSToast.showToast(mActivity, getString(R.string.deal_success));

                // After a successful check, the local draft for this user and orderId is removed,
                // so it is not loaded in place of server data next time.
                FailOrderDetailCacheObject detailCache = realm.where(FailOrderDetailCacheObject.class)
                        .equalTo("userId", PreferencesUtils.getFieldStringValue("userId"))
                        .equalTo("id", orderId).findFirst();
                if (detailCache != null) {
                    // The lookup outside only decides whether a transaction is needed. The record
                    // is found again through the transaction's own realm parameter and deleted
                    // there.
                    realm.executeTransaction(new Realm.Transaction() {
                        @Override
                        public void execute(Realm realm) {
                            FailOrderDetailCacheObject detailCacheDelete = realm.where(FailOrderDetailCacheObject.class)
                                    .equalTo("userId", PreferencesUtils.getFieldStringValue("userId"))
                                    .equalTo("id", orderId).findFirst();
                            detailCacheDelete.deleteFromRealm();
                        }
                    });
                }

                // Posts refreshFailList on the bus, then closes the screen.
                RxBus.getInstance().post("FailedOrder","refreshFailList");
                finish();

            } else {
                YSToast.showToast(mActivity, object.getMessage());
            }
        }
    };

    public static void startActivity(Context mActivity) {
        ActivityUtils.startActivity(mActivity, FailedOrderVerifyActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        realm = Realm.getDefaultInstance();
        initView();

        List<DataDiscKey> dataDiscKeyList = CcpgRealmUtil.getOrderTypeList(realm);

        if (dataDiscKeyList == null) {
            YSToast.showToast(mActivity, getString(R.string.sync_pls));
            return;
        }

        String id = dataDiscKeyList.get(2).getId();
        viewHolder.setOrderType(id);

        // Kept in a field because action2 needs it to find the draft after the check succeeds.
        orderId = getIntent().getStringExtra("orderId");

        // use the locally cached order when there is one, otherwise load it from the server
        FailOrderDetailCacheObject detailCache = realm.where(FailOrderDetailCacheObject.class)
                .equalTo("userId", PreferencesUtils.getFieldStringValue("userId"))
                .equalTo("id", orderId).findFirst();
        // A saved draft takes priority: the holder is filled from it with no request and no
        // loading indicator.
        if (detailCache != null) {
            viewHolder.fillcacheFailNoticeData(detailCache);
        } else {
            LoadingUtils.showLoading(mActivity);
            FailOrderBiz.getFailNoticeNew(mActivity, PreferencesUtils.getFieldStringValue("userId"), orderId,
                    "eventTagsFailOrderGetFailNoticeNew");
        }

    }

    private void initView() {
        viewHolder = new FailedOrderVerifyViewHolder(this, this);
        View viewTitle = View.inflate(this, R.layout.comm_title_bar, null);
        viewHolder.attchToolBar(viewTitle);
        setContentView(viewHolder.getContentView());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (realm != null) {
            realm.close();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK results are read; the selected paths come from the
        // "EXTRA_RESULT_SELECTION" extra, and an empty selection leaves the image list as it was.
        if (resultCode == RESULT_OK) {
            ArrayList<String> pathList = data.getStringArrayListExtra("EXTRA_RESULT_SELECTION");
            if (pathList.size() > 0) {
                viewHolder.fillImageList(pathList);
            }
        }
    }

    @Override
    public void commitImg(ArrayList<String> photos) {
        LoadingUtils.showLoading(mActivity);
        SystemBiz.addAttachmentInfo(mActivity, photos,
                PreferencesUtils.getFieldStringValue("userId"));

    }

    @Override
    public void failOrderVerifyCheck(FailOrderCheckParam param) {
        LoadingUtils.showLoading(mActivity);
        FailOrderBiz.failOrderCheck(mActivity, param);
    }

    @Override
    public void cacheObj(final FailOrderDetailCacheObject obj) {

        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                realm.copyToRealmOrUpdate(obj);

            }
        });

        // After saving, the user sees a confirmation, a refreshFailList post is made on the bus,
        // and the screen closes without submitting anything to the server.
        YSToast.showToast(mActivity, mActivity.getString(R.string.cache_date_success));
        RxBus.getInstance().post("FailOrder","refreshFailList");
        finish();
    }

    @Override
    public void didOnResume() {

    }
}
