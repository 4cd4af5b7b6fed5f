/*
 * Shows a repair order for processing and sends the user's decision to the server. onCreate opens
 * a Realm that lives until onDestroy and reads the main type, property and pay type lists from it.
 * When an "orderId" extra is present, it fills the form from a locally cached draft if one exists,
 * and otherwise requests the order from the server. The view holder calls back through the
 * interface methods to submit, shift, fetch receivers, upload images or cache a draft. Server
 * replies arrive as RxBus events on the main thread, matched by tag to the Action1 fields. Image
 * submission takes two steps: commitImg uploads the images, and action4 then passes the returned
 * attachment IDs to viewHolder.commitOrder.
 */
package com.pelrolio.palmtop.ui.activity.customerrepair;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.fastjson.JSON;
import com.ralrizo.base.RxBus.RxBus;
import com.ralrizo.base.RxBus.ThreadMode;
import com.ralrizo.base.RxBus.annotation.Subscriber;
import com.prinero.life.lib.utils.CommonTextUtils;
import com.pelrolio.palmtop.R;
import com.pelrolio.palmtop.bean.model.DataDiscKey;
import com.pelrolio.palmtop.bean.model.GetReceiversParam;
import com.pelrolio.palmtop.bean.model.ProcessRepairOrderParam;
import com.pelrolio.palmtop.bean.model.QualityListObject;
import com.pelrolio.palmtop.bean.model.ReceiverObject;
import com.pelrolio.palmtop.bean.model.RepairOrderDetailCacheObject;
import com.pelrolio.palmtop.bean.model.RepairOrderDetailObject;
import com.pelrolio.palmtop.bean.model.ResponseObject;
import com.pelrolio.palmtop.bean.model.VoiceAttachObject;
import com.pelrolio.palmtop.bean.model.ZnResponseObject;
import com.pelrolio.palmtop.biz.CustomerAskBiz;
import com.pelrolio.palmtop.biz.CustomerRepairBiz;
import com.pelrolio.palmtop.biz.SystemBiz;
import com.pelrolio.palmtop.common.BaseSwipeBackActivity;
import com.pelrolio.palmtop.common.YSToast;
import com.pelrolio.palmtop.ui.activity.customerrepair.viewholder.CustomerRepairProcessingViewHolder;
import com.pelrolio.palmtop.ui.activity.customerrepair.viewholder.ICustomerRepairProcessingImpl;
import com.pelrolio.palmtop.utils.CcpgRealmUtil;
import com.pelrolio.palmtop.utils.LoadingUtils;
import com.pelrolio.palmtop.utils.PreferencesUtils;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

@Route(path = "/customerrepair/CustomerRepairProcessingActivity")
public class CustomerRepairProcessingActivity extends BaseSwipeBackActivity implements ICustomerRepairProcessingImpl {

    /**
     * Builds the layout and holds the form state; initView creates it before any other code uses
     * it.
     */
    private CustomerRepairProcessingViewHolder viewHolder;
    /**
     * Opened in onCreate and closed in onDestroy; used for dictionary lookups, cached draft reads
     * and writes, and deleting a draft.
     */
    private Realm realm;
    /**
     * Set only when the intent carries "orderId"; otherwise it stays null and is passed as null to
     * the voice attachment request.
     */
    private String orderId;
    /**
     * Kept so that action6 can pass it to the view holder again once the voice download finishes.
     */
    private VoiceAttachObject voiceAttachObject;

    /**
     * Handles the reply to getRepairOrder, which onCreate sends only when no cached draft exists.
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "eventTagsRepairGetRepairOrder")
    public Action1 action0 = new Action1<ZnResponseObject>() {
        @Override
        public void call(ZnResponseObject responseObj) {
            LoadingUtils.hidengLoading();
            // The result is compared to "true" ignoring case; any other value shows the server's
            // message instead.
            if (responseObj.getResult().equalsIgnoreCase("true")) {
                if (!CommonTextUtils.isEmpty(responseObj.getData())) {
                    RepairOrderDetailObject obj = JSON.parseObject(responseObj.getData(), RepairOrderDetailObject.class);
                    if (obj != null) {
                        viewHolder.setDetail(obj, realm);
                    }
                }
            } else {
                YSToast.showToast(mActivity, responseObj.getMessage());
            }
        }
    };

    /**
     * Handles the reply to processRepairOrder, which submit sends.
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "eventTagsProcessRepairOrder")
    public Action1 action2 = new Action1<ZnResponseObject>() {
        @Override
        public void call(ZnResponseObject responseObj) {
            LoadingUtils.hidengLoading();
            if (responseObj.getResult().equalsIgnoreCase("true")) {
                YSToast.showToast(mActivity, mActivity.getString(R.string.deal_success));
                // This lookup only checks whether a cached draft exists; the delete must run
                // inside executeTransaction because Realm writes need a transaction, so the query
                // is repeated there on the callback's Realm.
                RepairOrderDetailCacheObject object = realm.where(RepairOrderDetailCacheObject.class)
                        .equalTo("userId", PreferencesUtils.getFieldStringValue("userId"))
                        .equalTo("id", orderId).findFirst();
                if (object != null) {
                    realm.executeTransaction(new Realm.Transaction() {
                        @Override
                        public void execute(Realm realm) {
                            RepairOrderDetailCacheObject object = realm.where(RepairOrderDetailCacheObject.class)
                                    .equalTo("userId", PreferencesUtils.getFieldStringValue("userId"))
                                    .equalTo("id", orderId).findFirst();
                            object.deleteFromRealm();
                        }
                    });
                }
                // Tells subscribers under the "Repair" tag to reload the repair list before this
                // screen closes.
                RxBus.getInstance().post("Repair", "refreshRepairList");
                finish();
            } else {
                YSToast.showToast(mActivity, responseObj.getMessage());
            }
        }
    };

    /**
     * Handles the reply to shiftRepairOrder; unlike a processed order, a shifted order leaves any
     * cached draft in place.
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "eventTagsShiftRepairOrder")
    public Action1 action1 = new Action1<ZnResponseObject>() {
        @Override
        public void call(ZnResponseObject responseObj) {
            LoadingUtils.hidengLoading();
            if (responseObj.getResult().equalsIgnoreCase("true")) {
                YSToast.showToast(mActivity, mActivity.getString(R.string.deal_success));
                RxBus.getInstance().post("Repair", "refreshRepairList");
                finish();
            } else {
                YSToast.showToast(mActivity, responseObj.getMessage());
            }
        }
    };

    /**
     * Handles the reply to getReceivers. The data is a JSON object whose "Items" string holds the
     * receiver array, and each receiver becomes an id/name pair with the nickname trimmed; for
     * example, NickName " A1 " is stored as "A1".
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "eventTagsGetReceivers")
    public Action1 action3 = new Action1<ZnResponseObject>() {
        @Override
        public void call(ZnResponseObject responseObj) {
            LoadingUtils.hidengLoading();
            if (responseObj.getResult().equalsIgnoreCase("true")) {
                // If the data or "Items" is empty, no list is shown; the loading indicator has
                // already been hidden.
                if (!CommonTextUtils.isEmpty(responseObj.getData())
                        && !CommonTextUtils.isEmpty(JSON.parseObject(responseObj.getData()).getString("Items"))
                        ) {
                    List<ReceiverObject> ownerObjects = JSON.parseArray(JSON.parseObject(responseObj.getData()).getString("Items"), ReceiverObject.class);
                    List<DataDiscKey> datas = new ArrayList<>();
                    for (ReceiverObject ownerObject : ownerObjects) {
                        DataDiscKey discKey = new DataDiscKey();
                        discKey.setId(ownerObject.getID());
                        discKey.setName(ownerObject.getNickName().trim());
                        datas.add(discKey);
                    }
                    viewHolder.selectReceivers(datas);
                }
            } else {
                YSToast.showToast(mActivity, responseObj.getMessage());
            }

        }
    };
    /**
     * Handles the reply to addAttachmentInfo, which commitImg sends. The IDs are collected in
     * server order, and a null or empty list still calls commitOrder with an empty list.
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "eventTagsAddAttachmentInfo")
    public Action1 action4 = new Action1<ZnResponseObject>() {
        @Override
        public void call(ZnResponseObject responseObj) {
            if (responseObj.getResult().equalsIgnoreCase("true")) {
                ArrayList<String> attachFiles = new ArrayList<>();
                List<QualityListObject> items = JSON.parseArray(responseObj.getData(), QualityListObject.class);
                if (items != null && items.size() > 0) {
                    for (int i = 0; i < items.size(); i++) {
                        attachFiles.add(items.get(i).getID());
                    }
                }
                // The loading indicator stays visible on this path because the order commit
                // follows next.
                viewHolder.commitOrder(attachFiles);
            } else {
                LoadingUtils.hidengLoading();
                // On failure the screen hides the loading indicator and shows a fixed message
                // saying the image upload failed and the order cannot be submitted.
                YSToast.showToast(mActivity, "图片上传失败,无法提交!");
            }
        }
    };
    /**
     * Handles the reply to getVoiceAttachmentInfo. Unlike the other handlers, it compares the
     * result to "true" case-sensitively, and it keeps the parsed object for action6.
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "eventTagsGetVoiceAttachmentInfo")
    public Action1 action5 = new Action1<ZnResponseObject>() {
        @Override
        public void call(ZnResponseObject responseObj) {
            if (responseObj.getResult().equals("true")
                    && !CommonTextUtils.isEmpty(responseObj.getData())) {
                voiceAttachObject = JSON.parseObject(responseObj.getData(),
                        VoiceAttachObject.class);
                if (voiceAttachObject != null) {
                    viewHolder.setVoice(voiceAttachObject);
                }
            }
        }
    };
    /**
     * Ignores its payload and passes the stored voiceAttachObject to the view holder again; it
     * does nothing if the info reply has not arrived yet.
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "eventTagsSystemVoiceDownload")
    public Action1 action6 = new Action1<ResponseObject>() {
        @Override
        public void call(ResponseObject responseObj) {
            // 下载成功
            if (voiceAttachObject != null) {
                viewHolder.setVoice(voiceAttachObject);
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        realm = Realm.getDefaultInstance();
        initView();
        final List<DataDiscKey> mainTypes = CcpgRealmUtil.getRepairMainTypes(realm);
        // If the main type list is null or empty, no order, voice or dictionary data is loaded and
        // the user is asked to sync first.
        if (null != mainTypes && mainTypes.size() != 0) {
            if (getIntent().hasExtra("orderId")) {
                orderId = getIntent().getStringExtra("orderId");
                RepairOrderDetailCacheObject cacheObject = realm.where(RepairOrderDetailCacheObject.class)
                        .equalTo("userId", PreferencesUtils.getFieldStringValue("userId"))
                        .equalTo("id", orderId)
                        .findFirst();

                // A draft cached by cacheObj for the same user and order takes priority over the
                // server copy.
                if (cacheObject != null) {
                    viewHolder.setCacheDetail(cacheObject, realm);
                } else {
                    LoadingUtils.showLoading(this);
                    CustomerRepairBiz.getRepairOrder(mActivity, orderId, "eventTagsRepairGetRepairOrder");
                }
            }

            // This request is sent whether or not an orderId extra was supplied.
            SystemBiz.getVoiceAttachmentInfo(mActivity,orderId);

            viewHolder.setMainTypes(mainTypes);
            List<DataDiscKey> repairPropertys = CcpgRealmUtil.getRepairProperty(realm);
            viewHolder.setPropertys(repairPropertys);
            viewHolder.setPayTime();
            List<DataDiscKey> payTypes = CcpgRealmUtil.getPayTypes(realm);
            viewHolder.setPayTypes(payTypes);
        } else {
            YSToast.showToast(mActivity, mActivity.getString(R.string.sync_pls));
        }

    }

    /**
     * 初始化界面
     */
    private void initView() {
        // The activity is passed twice: once as the context and once as the callback interface
        // implementation.
        viewHolder = new CustomerRepairProcessingViewHolder(this, this);
        viewHolder.attchToolBar(View.inflate(this, R.layout.comm_title_bar, null));
        setContentView(viewHolder.getContentView());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closing the Realm makes any managed objects read from it, such as the cached draft,
        // unusable afterwards.
        realm.close();

    }

    @Override
    public void didOnResume() {

    }

    /**
     * 提交
     *
     * @param processParam
     */
    @Override
    public void submit(
            ProcessRepairOrderParam processParam) {
        // The loading indicator is hidden again by action2.
        LoadingUtils.showLoading(this);
        CustomerRepairBiz.processRepairOrder(mActivity, processParam);
    }

    /**
     * 返回二级任务类型
     */
    @Override
    public void getSubTypes(String mainTypeId) {
        // Sub types are read from Realm synchronously, with no network call.
        List<DataDiscKey> subTypes = CcpgRealmUtil.getRepairSubTypes(realm, mainTypeId);
        viewHolder.setSubTypes(subTypes);
    }

    /**
     * 转交
     */
    @Override
    public void shiftRepairOrder(String processor, String orderId) {
        LoadingUtils.showLoading(this);
        // The orderId parameter shadows the field. The current user's id from preferences is sent
        // along, and action1 handles the reply.
        CustomerRepairBiz.shiftRepairOrder(mActivity, processor, orderId, PreferencesUtils.getFieldStringValue("userId"));
    }

    /**
     * 获取接受人
     */
    @Override
    public void getReceivers(GetReceiversParam param) {
        // action3 handles the reply.
        LoadingUtils.showLoading(this);
        CustomerAskBiz.getReceivers(mActivity, param);
    }

    @Override
    public void commitImg(ArrayList<String> images) {
        LoadingUtils.showLoading(this);
        // action4 handles the reply and then continues to commit the order.
        SystemBiz.addAttachmentInfo(mActivity, images, PreferencesUtils.getFieldStringValue("userId"));
    }

    @Override
    public void cacheObj(final RepairOrderDetailCacheObject cacheObject) {
        // copyToRealmOrUpdate replaces an existing cached row that has the same primary key, so
        // saving again overwrites the earlier draft; the screen then closes.
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                realm.copyToRealmOrUpdate(cacheObject);
            }
        });
        YSToast.showToast(mActivity, mActivity.getString(R.string.cache_date_success));
        RxBus.getInstance().post("Repair", "refreshRepairList");
        finish();
    }

    /**
     * 回显选择的图片
     *
     * @param requestCode
     * @param resultCode
     * @param data
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            // The picker returns the selected image paths under "EXTRA_RESULT_SELECTION"; an empty
            // selection leaves the image list unchanged.
            ArrayList<String> pathList = data.getStringArrayListExtra("EXTRA_RESULT_SELECTION");
            if (pathList.size() > 0) {
                viewHolder.fillSubImageList(pathList);
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops voice playback whenever the screen leaves the foreground.
        viewHolder.stopVoice();
    }
}
