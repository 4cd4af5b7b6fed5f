/*
 * Lets the user review a failed order, attach photos, and then submit a check result or save the
 * work locally for later. onCreate opens Realm and first looks for a cached
 * FailOrderDetailCacheObject that matches the user id and the "orderId" extra. If one exists, the
 * view holder is filled from it; otherwise the notice is fetched over the network and arrives in
 * action0. Submitting goes in steps: commitImg uploads the chosen images, action1 turns the
 * returned IDs into AttachFile entries for the view holder's failOrderCheck, failOrderVerifyCheck
 * sends a check parameter, and action2 handles the check reply.
 */
package com.pelrolio.palmtop.ui.activity.failedorder;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.fastjson.JSON;
import com.ralrizo.base.RxBus.RxBus;
import com.ralrizo.base.RxBus.ThreadMode;
import com.ralrizo.base.RxBus.annotation.Subscriber;
import com.prinero.life.lib.utils.ActivityUtils;
import com.prinero.life.lib.utils.CommonUtils;
import com.pelrolio.palmtop.R;
import com.pelrolio.palmtop.bean.model.AttachFile;
import com.pelrolio.palmtop.bean.model.FailNoticeNewObject;
import com.pelrolio.palmtop.bean.model.FailOrderCheckParam;
import com.pelrolio.palmtop.bean.model.FailOrderDetailCacheObject;
import com.pelrolio.palmtop.bean.model.QualityListObject;
import com.pelrolio.palmtop.bean.model.ZnResponseObject;
import com.pelrolio.palmtop.biz.FailOrderBiz;
import com.pelrolio.palmtop.biz.SystemBiz;
import com.pelrolio.palmtop.common.BaseSwipeBackActivity;
import com.pelrolio.palmtop.common.YSToast;
import com.pelrolio.palmtop.ui.activity.failedorder.viewholder.FailedOrderVerifyViewHolder;
import com.pelrolio.palmtop.ui.activity.failedorder.viewholder.IFailedOrderVerifyImpl;
import com.pelrolio.palmtop.utils.LoadingUtils;
import com.pelrolio.palmtop.utils.PreferencesUtils;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

@Route(path = "/failedOrder/FailedOrderVerifyActivity")
public class FailedOrderVerifyActivity extends BaseSwipeBackActivity implements IFailedOrderVerifyImpl {
    private FailedOrderVerifyViewHolder viewHolder;
    private String orderId;
    private FailNoticeNewObject failNoticeNewObject;
    private Realm realm;


    public static void startActivity(Context context) {
        ActivityUtils.startActivity(context,
                FailedOrderVerifyActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Realm must be open before the cache lookup a few lines below.
        realm = Realm.getDefaultInstance();
        initView();
        orderId = getIntent().getStringExtra("orderId");
        // A draft cached for the same user and order takes precedence over the server copy, so
        // saved work comes back without a network call.
        FailOrderDetailCacheObject cacheObject = realm.where(FailOrderDetailCacheObject.class)
                .equalTo("userId", PreferencesUtils.getFieldStringValue("userId"))
                .equalTo("id",orderId)
                .findFirst();
        if (cacheObject!=null){
            viewHolder.fillcacheFailNoticeData(cacheObject);
        }else {
            LoadingUtils.showLoading(mActivity);
            FailOrderBiz.getFailNoticeNew(mActivity, PreferencesUtils.getFieldStringValue("userId"), orderId, "eventTagsFailOrderGetFailNoticeNew");
        }

    }

    private void initView() {

        viewHolder = new FailedOrderVerifyViewHolder(this, this);
        viewHolder.attchToolBar(View.inflate(this, R.layout.comm_title_bar, null));
        setContentView(viewHolder.getContentView());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (realm!=null)
            realm.close();
    }

    @Override
    public void didOnResume() {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only a successful pick is handled; cancelled results are ignored. An empty selection
        // list leaves the image list unchanged.
        if (resultCode == Activity.RESULT_OK) {

            ArrayList<String> pathList = data.getStringArrayListExtra("EXTRA_RESULT_SELECTION");
            if (pathList.size() > 0) {
                viewHolder.fillImageList(pathList);
            }
        }
    }

    @Override
    public void commitImg(ArrayList<String> list) {
        // The loading indicator stays up until the upload reply handler hides it.
        LoadingUtils.showLoading(mActivity);
        SystemBiz.addAttachmentInfo(mActivity, list, PreferencesUtils.getFieldStringValue("userId"));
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
        YSToast.showToast(mActivity,mActivity.getString(R.string.cache_date_success));
        // Only subscribers registered for the exact tag "FailOrder" receive this refresh.
        RxBus.getInstance().post("FailOrder", "refreshFailList");
        finish();

    }

    @Subscriber(mode = ThreadMode.MAIN, tag = "eventTagsFailOrderGetFailNoticeNew")
    public Action1 action0 = new Action1<ZnResponseObject>() {
        @Override
        public void call(ZnResponseObject responseObj) {
            LoadingUtils.hidengLoading();
            // Only the exact string "true" counts as success; anything else shows the server
            // message.
            if (responseObj.getResult().equals("true")) {
                failNoticeNewObject = JSON.parseObject(responseObj.getData(), FailNoticeNewObject.class);

                viewHolder.fillFailNoticeData(failNoticeNewObject);

            } else {
                YSToast.showToast(mActivity, responseObj.getMessage());
            }

        }
    };

    @Subscriber(mode = ThreadMode.MAIN, tag = "eventTagsAddAttachmentInfo")
    public Action1 action1 = new Action1<ZnResponseObject>() {
        @Override
        public void call(ZnResponseObject responseObj) {
            LoadingUtils.hidengLoading();
            if (responseObj.getResult().equals("true")) {
                // Each returned QualityListObject's ID becomes the file GUID of one AttachFile, in
                // the same order. For example, three uploaded images give three entries. If the
                // data is null or empty, the list stays empty and the check is still submitted.
                ArrayList<AttachFile> attachFilesList = new ArrayList<>();

                List<QualityListObject> qualityList = JSON.parseArray(responseObj.getData(), QualityListObject.class);
                if (qualityList != null && qualityList.size() > 0) {

                    for (int i = 0; i < qualityList.size(); i++) {
                        AttachFile attachFile = new AttachFile();
                        attachFile.setFileGuid(qualityList.get(i).getID());
                        attachFilesList.add(attachFile);
                    }

                }

                // Without a network, the user sees a toast and nothing is submitted; the indicator
                // is already hidden at this point.
                if (CommonUtils.isNetworkConnected(mActivity)) {
                    // The indicator hidden at the top of this handler is shown again for the check
                    // request.
                    LoadingUtils.showLoading(mActivity);
                    viewHolder.failOrderCheck(attachFilesList);
                } else {
                    YSToast.showToast(mActivity, "请检查您的网络链接!");
                }

            } else {
                YSToast.showToast(mActivity, "图片上传失败,无法提交!");
            }
        }
    };

    @Subscriber(mode = ThreadMode.MAIN, tag = "eventTagsFailOrderCheck")
    public Action1 action2 = new Action1<ZnResponseObject>() {
        @Override
        public void call(ZnResponseObject responseObj) {
            LoadingUtils.hidengLoading();
            if (responseObj.getResult().equals("true")) {
                YSToast.showToast(mActivity, getString(R.string.deal_success));
                // Once the check succeeds, any cached draft for this user and order is deleted so
                // it is not restored next time.
                FailOrderDetailCacheObject failOrderDetailCacheObject = realm.where(FailOrderDetailCacheObject.class)
                        .equalTo("userId",PreferencesUtils.getFieldStringValue("userId"))
                        .equalTo("id",orderId)
                        .findFirst();
                if (failOrderDetailCacheObject!=null){
                    realm.executeTransaction(new Realm.Transaction() {
                        @Override
                        public void execute(Realm realm) {
                            // The object is looked up again inside the transaction, because Realm
                            // allows the delete only within a write transaction.
                            FailOrderDetailCacheObject failOrderDetailCacheObject = realm.where(FailOrderDetailCacheObject.class)
                                    .equalTo("userId",PreferencesUtils.getFieldStringValue("userId"))
                                    .equalTo("id",orderId)
                                    .findFirst();
                            failOrderDetailCacheObject.deleteFromRealm();
                        }
                    });
                }
                // Posts the refresh under the "FailedOrder" tag, then closes the screen.
                RxBus.getInstance().post("FailedOrder", "refreshFailList");
                finish();

            } else {
                YSToast.showToast(mActivity, responseObj.getMessage());
            }

        }
    };
}
