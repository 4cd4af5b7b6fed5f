/*
 * Shows the feedback screen for one failed order and handles its exchanges with the server. On
 * creation it looks in Realm for a saved draft that matches the stored userId and the orderId
 * extra, and fills the view holder from that draft. Without a draft it shows a loading indicator
 * and requests the order details. The view holder calls back through the interface methods to
 * upload images, submit feedback or save a draft. Server replies arrive as bus events whose tags
 * pick one of three subscriber fields, and each field first hides the loading indicator. The Realm
 * instance opened in onCreate is shared by every step and closed in onDestroy.
 */
package com.pelrolio.palmtop.ui.activity.failedorder;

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
import com.pelrolio.palmtop.bean.model.FailOrderDetailCacheObject;
import com.pelrolio.palmtop.bean.model.FailOrderParam;
import com.pelrolio.palmtop.bean.model.QualityListObject;
import com.pelrolio.palmtop.bean.model.ZnResponseObject;
import com.pelrolio.palmtop.biz.FailOrderBiz;
import com.pelrolio.palmtop.biz.SystemBiz;
import com.pelrolio.palmtop.common.BaseSwipeBackActivity;
import com.pelrolio.palmtop.common.YSToast;
import com.pelrolio.palmtop.ui.activity.failedorder.viewholder.FailedOrderFeekBackViewHolder;
import com.pelrolio.palmtop.ui.activity.failedorder.viewholder.IFailedOrderFeedBackImpl;
import com.pelrolio.palmtop.utils.LoadingUtils;
import com.pelrolio.palmtop.utils.PreferencesUtils;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

/**
 * Reachable through this ARouter path or through startActivity; either way the order id must
 * arrive as the "orderId" string extra, because that is the only value onCreate reads.
 */
@Route(path = "/failedOrder/FailedOrderFeekBackActivity")
public class FailedOrderFeekBackActivity extends BaseSwipeBackActivity implements IFailedOrderFeedBackImpl {

    /**
     * Owns the layout and form state; it is created in initView before setContentView, and later
     * steps reach the UI only through it.
     */
    private FailedOrderFeekBackViewHolder viewHolder;
    private Realm realm;
    /**
     * Set only when details come from the server, not when they are restored from a Realm draft.
     */
    private FailNoticeNewObject failNoticeNewObject;
    private String orderId;

    /**
     * Puts the id under the "orderId" key that onCreate reads back with getStringExtra.
     */
    public static void startActivity(Context context, String orderId) {
        Bundle bundle = new Bundle();
        bundle.putString("orderId", orderId);
        ActivityUtils.startActivity(context, FailedOrderFeekBackActivity.class, bundle);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initView must run before the lookup below, because both branches pass data to the view
        // holder it creates.
        initView();
        realm = Realm.getDefaultInstance();
        orderId = getIntent().getStringExtra("orderId");
        // Drafts are kept per user and per order, so both the userId from preferences and the id
        // must match; another user's draft for the same order is ignored.
        FailOrderDetailCacheObject cacheObject = realm.where(FailOrderDetailCacheObject.class)
                .equalTo("userId", PreferencesUtils.getFieldStringValue("userId")).equalTo("id", orderId).findFirst();
        if (cacheObject!= null) {
            viewHolder.fillcacheFailNoticeData(cacheObject);
        } else {
            // The indicator is hidden by action0 when the reply tagged
            // eventTagsFailOrderGetFailNoticeNew arrives.
            LoadingUtils.showLoading(mActivity);
            FailOrderBiz.getFailNoticeNew(mActivity, PreferencesUtils.getFieldStringValue("userId"), orderId,
                    "eventTagsFailOrderGetFailNoticeNew");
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

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result is used, so a cancelled picker leaves the images unchanged, and an
        // empty selection is ignored.
        if (resultCode == RESULT_OK) {
            ArrayList<String> pathList = data.getStringArrayListExtra("EXTRA_RESULT_SELECTION");
            if (pathList.size()>0){
                viewHolder.fillImageList(pathList);
            }
        }
    }

    /**
     * 提交图片
     */
    @Override
    public void commitImg(ArrayList<String> listImages) {//上传图片
        // The indicator stays up until action1 receives the eventTagsAddAttachmentInfo reply.
        LoadingUtils.showLoading(mActivity);
        SystemBiz.addAttachmentInfo(mActivity, listImages, PreferencesUtils.getFieldStringValue("userId"));
    }

    /**
     * 处理参数
     */
    @Override
    public void failOrderFeedBackDeal(FailOrderParam param) {//故障反馈
        LoadingUtils.showLoading(mActivity);
        FailOrderBiz.failOrderDeal(mActivity, param);
    }

    /**
     * 缓存
     */
    @Override
    public void cacheObj(final FailOrderDetailCacheObject obj) {
        // copyToRealmOrUpdate replaces a stored object that has the same primary key, so saving
        // twice keeps one draft.
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                realm.copyToRealmOrUpdate(obj);
            }
        });
        YSToast.showToast(mActivity, mActivity.getString(R.string.cache_date_success));
        // Tells subscribers on the FailOrder tag to reload their list before this screen closes.
        RxBus.getInstance().post("FailOrder", "refreshFailList");
        finish();
    }

    /**
     * Each annotation's tag links the field to the request that posts that tag, and MAIN delivers
     * on the UI thread, so the view can be changed directly.
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "eventTagsFailOrderGetFailNoticeNew")
    public Action1 action0 = new Action1<ZnResponseObject>() {//详情
        @Override
        public void call(ZnResponseObject responseObj) {
            LoadingUtils.hidengLoading();
            // The server reports success as the string "true"; any other value only shows the
            // server's message.
            if (responseObj.getResult().equals("true")) {
                failNoticeNewObject = JSON.parseObject(responseObj.getData(), FailNoticeNewObject.class);
                viewHolder.fillFailNoticeData(failNoticeNewObject);
            } else {
                YSToast.showToast(mActivity, responseObj.getMessage());
            }
        }
    };

    @Subscriber(mode = ThreadMode.MAIN, tag = "eventTagsAddAttachmentInfo")
    public Action1 action1 = new Action1<ZnResponseObject>() {//上传图片
        @Override
        public void call(ZnResponseObject responseObj) {
            LoadingUtils.hidengLoading();
            if (responseObj.getResult().equals("true")) {
                ArrayList<AttachFile> attachFiles = new ArrayList<>();
                // Each returned item's ID becomes the file GUID of one attachment; a null or empty
                // list gives no attachments, and the submission still goes ahead.
                List<QualityListObject> items = JSON.parseArray(responseObj.getData(), QualityListObject.class);
                if (items != null && items.size() > 0) {
                    for (int i = 0; i < items.size(); i++) {
                        AttachFile attachFile = new AttachFile();
                        attachFile.setFileGuid(items.get(i).getID());
                        attachFiles.add(attachFile);
                    }
                }

                // The submission is sent only while a network is reported; otherwise a toast asks
                // the user to check the connection and nothing is submitted.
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

    @Subscriber(mode = ThreadMode.MAIN, tag = "eventTagsFailOrderDeal")
    public Action1 action2 = new Action1<ZnResponseObject>() {//处理结果
        @Override
        public void call(ZnResponseObject responseObj) {
            LoadingUtils.hidengLoading();
            if (responseObj.getResult().equals("true")) {
                YSToast.showToast(mActivity, getString(R.string.deal_success));
                // A successful submission makes the local draft obsolete, so it is removed if it
                // exists.
                FailOrderDetailCacheObject object = realm.where(FailOrderDetailCacheObject.class)
                        .equalTo("userId", PreferencesUtils.getFieldStringValue("userId")).equalTo("id", orderId).findFirst();
                if (object != null) {
                    realm.executeTransaction(new Realm.Transaction() {
                        @Override
                        public void execute(Realm realm) {
                            // The draft is fetched again inside the transaction with the same two
                            // conditions, because the deletion must run on the instance passed to
                            // execute, inside a write transaction.
                            FailOrderDetailCacheObject obj = realm.where(FailOrderDetailCacheObject.class)
                                    .equalTo("userId", PreferencesUtils.getFieldStringValue("userId"))
                                    .equalTo("id", orderId).findFirst();
                            obj.deleteFromRealm();
                        }
                    });
                }
                // Asks the list to refresh, under the FailedOrder tag, before this screen
                // finishes.
                RxBus.getInstance().post("FailedOrder", "refreshFailList");
                FailedOrderFeekBackActivity.this.finish();
            } else {
                YSToast.showToast(mActivity, responseObj.getMessage());
            }
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closes the instance opened in onCreate; objects queried from it cannot be used
        // afterwards.
        if (realm != null) {
            realm.close();
        }
    }
}
