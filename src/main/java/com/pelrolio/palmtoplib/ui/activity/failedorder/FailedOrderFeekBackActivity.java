/*
 * Shows the follow-up (回访) form for one failed order and submits it. onCreate looks up a cached
 * FailOrderDetailCacheObject for the current user and order id in Realm and fills the view holder
 * from it. Without one, it requests the notice from the server, and failNoticeSubscriber fills the
 * form when the reply arrives. The view holder calls back through IFailedOrderFeedBackImpl:
 * commitImg uploads picked images, failOrderFeedBackDeal sends the form, and cacheObj saves a
 * local draft. The Realm instance opened in onCreate is shared by these steps and closed in
 * onDestroy.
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
import com.pelrolio.palmtoplib.bean.model.FailOrderDetailCacheObject;
import com.pelrolio.palmtoplib.bean.model.FailOrderParam;
import com.pelrolio.palmtoplib.bean.model.QualityListObject;
import com.pelrolio.palmtoplib.bean.model.ZnResponseObject;
import com.pelrolio.palmtoplib.biz.FailOrderBiz;
import com.pelrolio.palmtoplib.biz.SystemBiz;
import com.pelrolio.palmtoplib.common.BaseSwipeBackActivity;
import com.pelrolio.palmtoplib.common.YSToast;
import com.pelrolio.palmtoplib.ui.activity.failedorder.viewholder.FailedOrderFeekBackViewHolder;
import com.pelrolio.palmtoplib.ui.activity.failedorder.viewholder.IFailedOrderFeedBackImpl;
import com.pelrolio.palmtoplib.utils.CcpgRealmUtil;
import com.pelrolio.palmtoplib.utils.LoadingUtils;
import com.pelrolio.palmtoplib.utils.PreferencesUtils;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

/**
 * <p>
 * 文件名称:FailedOrderFeekBackActivity.java
 * <p>
 * 文件描述:故障单回访
 *
 */

public class FailedOrderFeekBackActivity  extends BaseSwipeBackActivity implements IFailedOrderFeedBackImpl {

    /**
     * Built in initView with this activity as its callback; it owns the layout and is filled once
     * the cached or fetched data is available.
     */
    private FailedOrderFeekBackViewHolder viewHolder;
    /**
     * Opened in onCreate and used by the cache lookup, the success subscriber and cacheObj; it
     * must stay open until onDestroy closes it.
     */
    private Realm realm;
    /**
     * Read from the "orderId" extra; it is the key for both the cache lookup and the cache
     * deletion after a successful submit.
     */
    private String orderId;

    /**
     * The extra key "orderId" must match the one onCreate reads back.
     */
    public static void startActivity(Context context, String orderId){
        Bundle bundle = new Bundle();
        bundle.putString("orderId", orderId);
        ActivityUtils.startActivity(context, FailedOrderFeekBackActivity.class, bundle);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initView runs before any Realm use so that viewHolder already exists when setOrderType
        // and the fill methods are called below.
        initView();
        realm = Realm.getDefaultInstance();
        orderId = getIntent().getStringExtra("orderId");
        // Matching on both the stored userId and the order id keeps one user's cached drafts from
        // being loaded for another user on the same device.
        FailOrderDetailCacheObject detailRealmObject = realm.where(FailOrderDetailCacheObject.class)
                .equalTo("userId", PreferencesUtils.getFieldStringValue("userId"))
                .equalTo("id", orderId).findFirst();
        List<DataDiscKey> discKeyObjectList = CcpgRealmUtil.getOrderTypeList(realm);
        // A null list means the dictionary has not been synced; the screen keeps its layout but
        // gets no order type and no data, and the user is asked to sync.
        if (discKeyObjectList == null){
            YSToast.showToast(mActivity, getString(R.string.sync_pls));
            return;
        }
        // The order type is taken from the entry at index 2, so the synced list must hold at least
        // three entries or get(2) throws.
        String typeId = discKeyObjectList.get(2).getId();
        viewHolder.setOrderType(typeId);
        // A cached draft takes precedence: when one exists, no server request is made.
        if (detailRealmObject != null){
            viewHolder.fillcacheFailNoticeData(detailRealmObject);
        }else {
            LoadingUtils.showLoading(mActivity);
            // The loader shown here is hidden by failNoticeSubscriber, which listens under the
            // same tag string passed as the last argument.
            FailOrderBiz.getFailNoticeNew(mActivity, PreferencesUtils.getFieldStringValue("userId"), orderId, "eventTagsFailOrderGetFailNoticeNew");
        }
    }

    private void initView() {
        viewHolder = new FailedOrderFeekBackViewHolder(this, this);
        viewHolder.attchToolBar(View.inflate(this, R.layout.comm_title_bar, null));
        setContentView(viewHolder.getContentView());
    }

    @Override
    public void didOnResume() {

    }

    /**
     * Runs on the main thread and hides the loader before checking the result, so the loader
     * closes on success and failure alike; result is compared as the string "true".
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "eventTagsFailOrderGetFailNoticeNew")
    public Action1 failNoticeSubscriber = new Action1<ZnResponseObject>() {
        @Override
        public void call(ZnResponseObject znResponseObject) {
            LoadingUtils.hidengLoading();
            if (znResponseObject.getResult().equals("true")) {
                FailNoticeNewObject failNoticeNewObject = JSON.parseObject(znResponseObject.getData(), FailNoticeNewObject.class);
                viewHolder.fillFailNoticeData(failNoticeNewObject);
            } else {
                YSToast.showToast(mActivity, znResponseObject.getMessage());
            }


        }
    };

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
        // requestCode is not checked, so any OK result is read as a picker result carrying paths
        // under "EXTRA_RESULT_SELECTION"; an empty selection changes nothing.
        if (resultCode == RESULT_OK) {
            ArrayList<String> picPaths = data.getStringArrayListExtra("EXTRA_RESULT_SELECTION");
            if (picPaths.size() > 0) {
                viewHolder.fillImageList(picPaths);
            }
        }
    }

    @Override
    public void commitImg(ArrayList<String> filePaths) {
        // attachmentSubscriber hides this loader when the upload reply arrives under
        // "eventTagsAddAttachmentInfo".
        LoadingUtils.showLoading(mActivity);
        SystemBiz.addAttachmentInfo(mActivity, filePaths, PreferencesUtils.getFieldStringValue("userId"));

    }

    @Subscriber(mode = ThreadMode.MAIN, tag = "eventTagsAddAttachmentInfo")
    public Action1 attachmentSubscriber = new Action1<ZnResponseObject>() {
        @Override
        public void call(ZnResponseObject znResponseObject) {
            LoadingUtils.hidengLoading();

            if (znResponseObject.getResult().equals("true")) {
                // Only the returned ID of each uploaded item is kept, as the file guid of an
                // AttachFile; a null or empty reply still proceeds with an empty list.
                ArrayList<AttachFile> attachFiles = new ArrayList<>();
                List<QualityListObject> resultList = JSON.parseArray(znResponseObject.getData(), QualityListObject.class);
                if (resultList != null && resultList.size() > 0) {
                    for (int i = 0; i < resultList.size(); i++) {
                        AttachFile attach = new AttachFile();
                        attach.setFileGuid(resultList.get(i).getID());
                        attachFiles.add(attach);
                    }
                }

                // The network is rechecked before handing the attachments to the view holder, and
                // a new loader is shown for that next step.
                if (CommonUtils.isNetworkConnected(mActivity)) {
                    LoadingUtils.showLoading(mActivity);
                    viewHolder.failOrderDeal(attachFiles);
                } else {
                    YSToast.showToast(mActivity, "请检查您的网络链接!");
                }

            } else {
                YSToast.showToast(mActivity, "图片上传失败,无法提交!");
            }

        }
    };

    @Override
    public void failOrderFeedBackDeal(FailOrderParam param) {

        // failOrderDealSubscriber listens for this result under "eventTagsFailOrderDeal" and hides
        // the loader.
        LoadingUtils.showLoading(mActivity);
        FailOrderBiz.failOrderDeal(mActivity, param);

    }

    @Subscriber(mode = ThreadMode.MAIN, tag = "eventTagsFailOrderDeal")
    public Action1 failOrderDealSubscriber = new Action1<ZnResponseObject>() {
        @Override
        public void call(ZnResponseObject znResponseObject) {

            LoadingUtils.hidengLoading();
            if (znResponseObject.getResult().equals("true")) {
                YSToast.showToast(mActivity, getString(R.string.deal_success));

                // Checking outside the transaction avoids opening a write transaction when nothing
                // is cached; inside, the query is repeated on the transaction's own Realm before
                // deleting.
                FailOrderDetailCacheObject cacheObject = realm.where(FailOrderDetailCacheObject.class)
                        .equalTo("userId", PreferencesUtils.getFieldStringValue("userId"))
                        .equalTo("id", orderId).findFirst();
                if (cacheObject != null){
                    realm.executeTransaction(new Realm.Transaction() {
                        @Override
                        public void execute(Realm realm) {
                            FailOrderDetailCacheObject cacheObject = realm.where(FailOrderDetailCacheObject.class)
                                    .equalTo("userId", PreferencesUtils.getFieldStringValue("userId"))
                                    .equalTo("id", orderId).findFirst();
                            cacheObject.deleteFromRealm();
                        }
                    });
                }

                // Tells a list screen subscribed under tag "FailedOrder" to reload, since the
                // submitted order changed state.
                RxBus.getInstance().post("FailedOrder", "refreshFailList");

                finish();


            } else {
                YSToast.showToast(mActivity, znResponseObject.getMessage());
            }
        }
    };

    @Override
    public void cacheObj(final FailOrderDetailCacheObject obj) {   //缓存数据
        // copyToRealmOrUpdate inserts the draft or replaces the stored object with the same
        // primary key, so saving the same order twice keeps one cached copy; the notice below then
        // goes out under tag "FailOrder".
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                realm.copyToRealmOrUpdate(obj);
            }
        });
        YSToast.showToast(mActivity, mActivity.getString(R.string.cache_date_success));
        RxBus.getInstance().post("FailOrder", "refreshFailList");
        finish();
    }
}
