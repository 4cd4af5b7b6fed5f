/*
 * Lets the user process a distribute order: submit a handling result, transfer it to another shift
 * user, or save the form to a per-user Realm cache. The order detail comes from that cache when
 * present, otherwise from the server. Each network call shows a loading indicator, and its reply
 * arrives as a ZnResponseObject on the main thread through one of the @Subscriber fields. An image
 * upload is answered by action4, which converts the returned IDs into AttachFile entries and hands
 * them to the view holder for the final commit. A successful deal or transfer deletes the cached
 * copy of orderId, posts refreshDistributeList and closes the screen.
 */
package com.pelrolio.palmtop.ui.activity.distributeorder;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.fastjson.JSON;
import com.ralrizo.base.RxBus.RxBus;
import com.ralrizo.base.RxBus.ThreadMode;
import com.ralrizo.base.RxBus.annotation.Subscriber;
import com.prinero.life.lib.utils.ActivityUtils;
import com.prinero.life.lib.utils.CommonTextUtils;
import com.prinero.life.lib.utils.CommonUtils;
import com.pelrolio.palmtop.R;
import com.pelrolio.palmtop.bean.model.AttachFile;
import com.pelrolio.palmtop.bean.model.DataDiscKey;
import com.pelrolio.palmtop.bean.model.DistributeDealParam;
import com.pelrolio.palmtop.bean.model.DistributeOrderCacheObject;
import com.pelrolio.palmtop.bean.model.DistributeorderDetailObject;
import com.pelrolio.palmtop.bean.model.PlanGetShiftUsersParam;
import com.pelrolio.palmtop.bean.model.PlanShiftUserObject;
import com.pelrolio.palmtop.bean.model.QualityListObject;
import com.pelrolio.palmtop.bean.model.ZnResponseObject;
import com.pelrolio.palmtop.biz.DistributeOrderBiz;
import com.pelrolio.palmtop.biz.PlanOrderBiz;
import com.pelrolio.palmtop.biz.SystemBiz;
import com.pelrolio.palmtop.common.BaseSwipeBackActivity;
import com.pelrolio.palmtop.common.YSToast;
import com.pelrolio.palmtop.ui.activity.distributeorder.viewholder.DistributeOrderProcessViewHolder;
import com.pelrolio.palmtop.ui.activity.distributeorder.viewholder.IDistributeorderProcessImpl;
import com.pelrolio.palmtop.utils.CcpgRealmUtil;
import com.pelrolio.palmtop.utils.LoadingUtils;
import com.pelrolio.palmtop.utils.PreferencesUtils;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

@Route(path = "/distributeOrder/DistributeOrderProcessActivity")
public class DistributeOrderProcessActivity extends BaseSwipeBackActivity implements IDistributeorderProcessImpl {
    /**
     * Created in initView with this activity passed twice. It holds the form, and every reply
     * handler writes its results back into it.
     */
    private DistributeOrderProcessViewHolder viewHolder;
    /**
     * Opened at the start of onCreate, before the cache lookup, and closed in onDestroy. It serves
     * the cache reads and writes and the fault dictionary lookups.
     */
    Realm realm;
    /**
     * Set only when the launching intent carries an orderId extra. deleteCache uses it to find the
     * cached copy, so without the extra it stays null.
     */
    String orderId;

    public static void startActivity(Context context) {
        ActivityUtils.startActivity(context, DistributeOrderProcessActivity.class);

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        realm = Realm.getDefaultInstance();
        initView();

        if(getIntent().hasExtra("orderId")) {
            orderId = getIntent().getStringExtra("orderId");
            // The cache is filtered by both the current userId and the order id, so a copy saved
            // by another user for the same order is not used.
            DistributeOrderCacheObject distributeOrderCacheObject = realm.where(DistributeOrderCacheObject.class).equalTo("userId", PreferencesUtils.getFieldStringValue("userId")).equalTo("id",orderId).findFirst();

            // Use the locally cached order if present, otherwise load it from the server
            if(distributeOrderCacheObject != null)
            {
                viewHolder.fillcacheDistributeData(distributeOrderCacheObject);
            }
            else
            {
                LoadingUtils.showLoading(mActivity);
                // This tag is the one action0 subscribes to; action0 also hides the loading
                // indicator.
                DistributeOrderBiz.getDetailById(mActivity, orderId, "eventTagsDistributeOrderGetDetailById");
            }


        }


    }

    private void initView() {
        viewHolder = new DistributeOrderProcessViewHolder(this, this);
        View toolBarLy = View.inflate(this, R.layout.comm_title_bar, null);
        viewHolder.attchToolBar(toolBarLy);
        setContentView(viewHolder.getContentView());
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        realm.close();
    }

    @Override
    public void didOnResume() {

    }


    @Override
    public void getFaultPheno(String objectTypeId) {
        // An empty objectTypeId shows a message. A null or empty dictionary result shows the
        // sync_pls prompt instead of an empty picker.
        if (!CommonTextUtils.isEmpty(objectTypeId)) {
            List<DataDiscKey> discKeys=CcpgRealmUtil.findPheno(realm,objectTypeId);
            if(discKeys!=null&&discKeys.size()>0)
            {
                viewHolder.fillFaultData(discKeys);
            }else{
                YSToast.showToast(mActivity, mActivity.getString(R.string.sync_pls));
            }
        } else {
            YSToast.showToast(mActivity, "objectTypeI为空");
        }
    }

    @Override
    public void getFaultReason(String faultID) {
        // Unlike getFaultPheno, this passes the reason list on without checking the id or the
        // result.
        List<DataDiscKey> discKeys=CcpgRealmUtil.findReason(realm,faultID);
            viewHolder.fillFaultReasonData(discKeys);
    }

    @Override
    public void submit(DistributeDealParam createParam) {
        LoadingUtils.showLoading(mActivity);
        // action3, subscribed to eventTagsDistributeOrderDeal, hides the indicator and finishes
        // the screen on success.
        DistributeOrderBiz.distributeOrderDeal(mActivity, createParam);
    }

    @Override
    public void commitImg(ArrayList<String> images) {
        LoadingUtils.showLoading(mActivity);
        // Uploads the chosen image paths under the current userId. action4 continues the
        // submission with the returned attachment IDs.
        SystemBiz.addAttachmentInfo(mActivity, images, PreferencesUtils.getFieldStringValue("userId"));

    }

    @Override
    public void transfer(String orderId, String toUserId, String handler) {
        LoadingUtils.showLoading(mActivity);
        // action2, subscribed to eventTagsDistributeOrderTransferOrder, handles the reply.
        DistributeOrderBiz.transferOrder(mActivity, orderId, toUserId, handler);
    }

    @Override
    public void disOrderGetShiftUsers(PlanGetShiftUsersParam param) {
        LoadingUtils.showLoading(mActivity);
        // action1 turns the returned users into id/name pairs for the shift-user picker.
        PlanOrderBiz.planOrderGetShiftUsers(mActivity, param);
    }

    @Override
    public void cacheObj(final DistributeOrderCacheObject object) {

        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                // copyToRealmOrUpdate overwrites the record with the same primary key, so saving
                // the same order twice leaves one cached copy.
                realm.copyToRealmOrUpdate(object);
            }
        });

        YSToast.showToast(mActivity, mActivity.getString(R.string.cache_date_success));
        // The refresh is posted on the DistributeOrder tag before this screen closes, so listeners
        // on that tag can reload.
        RxBus.getInstance().post("DistributeOrder", "refreshDistributeList");
        finish();
    }


    /**
     * Handles the reply to the detail request from onCreate. A result other than "true" shows the
     * server message, and empty data leaves the form unchanged.
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "eventTagsDistributeOrderGetDetailById")
    public Action1 action0 = new Action1<ZnResponseObject>() {
        @Override
        public void call(ZnResponseObject responseObj) {
            LoadingUtils.hidengLoading();
            if (responseObj.getResult().equals("true")) {
                String json = responseObj.getData();
                if (!TextUtils.isEmpty(json)) {
                    DistributeorderDetailObject object = JSON.parseObject(json, DistributeorderDetailObject.class);
                    viewHolder.setDetailObj(object);
                }

            } else {
                YSToast.showToast(mActivity, responseObj.getMessage());
            }
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Any request code with RESULT_OK is treated as an image-picker result. The paths are read
        // from EXTRA_RESULT_SELECTION, and an empty selection is ignored.
        if (resultCode == RESULT_OK) {
            ArrayList<String> pathList = data.getStringArrayListExtra("EXTRA_RESULT_SELECTION");
            if (pathList.size() > 0) {

                viewHolder.fillSubImageList(pathList);
            }
        }
    }

    /**
     * Example: a data array with two users becomes two DataDiscKey entries, in the same order.
     * Each entry's id is the user's ID and its name is the user's NickName.
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "eventTagsPlanOrderGetShiftUsers")
    public Action1 action1 = new Action1<ZnResponseObject>() {
        @Override
        public void call(ZnResponseObject responseObj) {
            LoadingUtils.hidengLoading();
            if (responseObj.getResult().equals("true")) {
                String json = responseObj.getData();
                if (!TextUtils.isEmpty(json)) {
                    List<PlanShiftUserObject> authObjects = JSON.parseArray(json, PlanShiftUserObject.class);
                    List<DataDiscKey> discKeys = new ArrayList<DataDiscKey>();
                    for (PlanShiftUserObject obj : authObjects) {
                        DataDiscKey discKey = new DataDiscKey();
                        discKey.setId(obj.getID());
                        discKey.setName(obj.getNickName());
                        discKeys.add(discKey);
                    }
                    viewHolder.fillShiftUserData(discKeys);
                }
            } else {
                YSToast.showToast(mActivity, responseObj.getMessage());
            }
        }
    };

    /**
     * On success the cached draft is removed, so the next time this order opens its detail is
     * fetched from the server. The list is then told to refresh and the screen closes.
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "eventTagsDistributeOrderTransferOrder")
    public Action1 action2 = new Action1<ZnResponseObject>() {
        @Override
        public void call(ZnResponseObject responseObj) {
            LoadingUtils.hidengLoading();
            if (responseObj.getResult().equals("true")) {
                YSToast.showToast(mActivity, mActivity.getString(R.string.deal_success));
                deleteCache();
                RxBus.getInstance().post("DistributeOrder", "refreshDistributeList");
                finish();
            } else {
                YSToast.showToast(mActivity, responseObj.getMessage());
            }
        }
    };

    @Subscriber(mode = ThreadMode.MAIN, tag = "eventTagsDistributeOrderDeal")
    public Action1 action3 = new Action1<ZnResponseObject>() {
        @Override
        public void call(ZnResponseObject responseObj) {
            LoadingUtils.hidengLoading();
            if (responseObj.getResult().equals("true")) {
                YSToast.showToast(mActivity, mActivity.getString(R.string.deal_success));
                deleteCache();
                RxBus.getInstance().post("DistributeOrder", "refreshDistributeList");
                finish();
            } else {
                YSToast.showToast(mActivity, responseObj.getMessage());
            }
        }
    };

    /**
     * Unlike the other handlers, this one keeps the loading indicator up on success while the view
     * holder submits the order with the attachments. A reply with no items continues with an empty
     * attachment list.
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "eventTagsAddAttachmentInfo")
    public Action1 action4 = new Action1<ZnResponseObject>() {
        @Override
        public void call(ZnResponseObject responseObj) {
            if (responseObj.getResult().equals("true")) {
                ArrayList<AttachFile> attachFiles = new ArrayList<AttachFile>();
                List<QualityListObject> items = JSON.parseArray(responseObj.getData(), QualityListObject.class);
                if (items != null && items.size() > 0) {
                    for (int i = 0; i < items.size(); i++) {
                        AttachFile attachFile = new AttachFile();
                        attachFile.setFileGuid(items.get(i).getID());
                        attachFiles.add(attachFile);
                    }
                }

                // The network is checked here, after the upload succeeded and before the order
                // itself is committed; when offline, the indicator is hidden and a message is
                // shown.
                if (CommonUtils.isNetworkConnected(mActivity)) {
                    LoadingUtils.showLoading(mActivity);
                    viewHolder.commitOrderWithImg(attachFiles);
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


    /**
     * The first lookup only decides whether a write transaction is needed at all. The delete uses
     * a fresh lookup, with the same userId and orderId filter, made inside the transaction.
     */
    private void deleteCache() {
        DistributeOrderCacheObject distributeOrderCacheObject = realm.where(DistributeOrderCacheObject.class).equalTo("userId", PreferencesUtils.getFieldStringValue("userId")).equalTo("id",orderId).findFirst();

        if(distributeOrderCacheObject != null) {
            realm.executeTransaction(new Realm.Transaction() {
                @Override
                public void execute(Realm realm) {
                    DistributeOrderCacheObject  distributeCacheObject = realm.where(DistributeOrderCacheObject.class).equalTo("userId", PreferencesUtils.getFieldStringValue("userId")).equalTo("id",orderId).findFirst();
                    distributeCacheObject.deleteFromRealm();
                }
            });
        }
    }

}
