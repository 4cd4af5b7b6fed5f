/*
 * Runs the screen where the current user processes one repair order. onCreate opens a Realm
 * instance that lives as long as the activity, loads the dictionary lists from Realm into the view
 * holder, and shows the order either from a locally cached draft or from a server fetch. The view
 * holder calls back through the interface methods to submit, transfer, fetch receivers, upload
 * images or save a draft. Each network call answers asynchronously on an RxBus tag, and the
 * matching Action1 field handles it on the main thread. A successful process, transfer or draft
 * save posts "refreshRepairList" on the "Repair" tag and closes the screen.
 */
package com.pelrolio.palmtoplib.ui.activity.customerrepair;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.ralrizo.base.RxBus.RxBus;
import com.ralrizo.base.RxBus.ThreadMode;
import com.ralrizo.base.RxBus.annotation.Subscriber;
import com.prinero.life.lib.utils.CommonTextUtils;
import com.pelrolio.palmtoplib.R;
import com.pelrolio.palmtoplib.bean.model.DataDiscKey;
import com.pelrolio.palmtoplib.bean.model.GetReceiversParam;
import com.pelrolio.palmtoplib.bean.model.ProcessRepairOrderParam;
import com.pelrolio.palmtoplib.bean.model.QualityListObject;
import com.pelrolio.palmtoplib.bean.model.ReceiverObject;
import com.pelrolio.palmtoplib.bean.model.RepairOrderDetailCacheObject;
import com.pelrolio.palmtoplib.bean.model.RepairOrderDetailObject;
import com.pelrolio.palmtoplib.bean.model.ResponseObject;
import com.pelrolio.palmtoplib.bean.model.VoiceAttachObject;
import com.pelrolio.palmtoplib.bean.model.ZnResponseObject;
import com.pelrolio.palmtoplib.biz.CustomerAskBiz;
import com.pelrolio.palmtoplib.biz.CustomerRepairBiz;
import com.pelrolio.palmtoplib.biz.SystemBiz;
import com.pelrolio.palmtoplib.common.BaseSwipeBackActivity;
import com.pelrolio.palmtoplib.common.YSToast;
import com.pelrolio.palmtoplib.ui.activity.customerrepair.viewholder.CustomerRepairProcessingViewHolder;
import com.pelrolio.palmtoplib.ui.activity.customerrepair.viewholder.ICustomerRepairProcessingImpl;
import com.pelrolio.palmtoplib.utils.CcpgRealmUtil;
import com.pelrolio.palmtoplib.utils.LoadingUtils;
import com.pelrolio.palmtoplib.utils.PreferencesUtils;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

public class CustomerRepairProcessingActivity extends BaseSwipeBackActivity implements ICustomerRepairProcessingImpl {

    private CustomerRepairProcessingViewHolder viewHolder;
    /**
     * Opened in onCreate and closed in onDestroy; the view holder and the bus handlers both read
     * through it, so it must stay open while any response can still arrive.
     */
    private Realm realm;
    /**
     * Taken from the "orderId" extra and used for the cache lookup in onCreate and the cache
     * deletion in action2; it stays null when the extra is absent.
     */
    private String orderId;
    /**
     * Kept so that action6 can rebind the same attachment when the voice download event fires.
     */
    private VoiceAttachObject voiceAttachObject;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Realm must be open before the dictionary queries below and before any cached detail is
        // bound.
        realm = Realm.getDefaultInstance();
        initView();
        List<DataDiscKey> mainTypes = CcpgRealmUtil.getRepairMainTypes(realm);
        // An empty main-type list means the dictionary data has not been synced. The user gets a
        // prompt and onCreate returns with the empty view built, sending no requests and loading
        // no lists.
        if (mainTypes == null || mainTypes.size() == 0) {
            YSToast.showToast(mActivity, mActivity.getString(R.string.sync_pls));
            return;
        }
        if (getIntent().hasExtra("orderId")) {
            orderId = getIntent().getStringExtra("orderId");
            // A draft is keyed by both the logged-in user's ID and the order ID. When one exists,
            // its saved inputs are shown without a network call. Otherwise the loading indicator
            // is shown and the detail is fetched; action0 handles the reply.
            RepairOrderDetailCacheObject cacheObject = realm.where(RepairOrderDetailCacheObject.class)
                    .equalTo("userId", PreferencesUtils.getFieldStringValue("userId"))
                    .equalTo("id", orderId).findFirst();
            if (cacheObject != null) {
                viewHolder.setCacheDetail(cacheObject, realm);
            } else {
                LoadingUtils.showLoading(this);
                CustomerRepairBiz.getRepairOrder(mActivity, orderId, "eventTagsRepairGetRepairOrder");
            }
        }
        // This request is sent even when there is no "orderId" extra, in which case orderId is
        // null; action5 handles the reply.
        SystemBiz.getVoiceAttachmentInfo(mActivity, orderId);
        viewHolder.setMainTypes(mainTypes);
        List<DataDiscKey> propertys = CcpgRealmUtil.getRepairProperty(realm);
        viewHolder.setPropertys(propertys);
        viewHolder.setPayTime();
        List<DataDiscKey> payTypes = CcpgRealmUtil.getPayTypes(realm);
        viewHolder.setPayTypes(payTypes);
    }

    private void initView() {
        // The activity is passed both as the context and as the callback interface the view holder
        // uses for user actions.
        viewHolder = new CustomerRepairProcessingViewHolder(this, this);
        viewHolder.attchToolBar(View.inflate(this, R.layout.comm_title_bar, null));
        setContentView(viewHolder.getContentView());
    }

    @Override
    public void didOnResume() {

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with getDefaultInstance in onCreate; every Realm instance that is opened must be
        // closed.
        realm.close();
    }

    @Override
    public void submit(ProcessRepairOrderParam param) {
        // The loading indicator shown here is hidden by action2 when the process result arrives.
        LoadingUtils.showLoading(this);
        CustomerRepairBiz.processRepairOrder(mActivity, param);
    }

    @Override
    public void getSubTypes(String mainTypeId) {
        // Runs synchronously against the local dictionary, so the sub-type list updates right
        // after a main type is chosen, with no loading state.
        List<DataDiscKey> subTypes = CcpgRealmUtil.getRepairSubTypes(realm, mainTypeId);
        viewHolder.setSubTypes(subTypes);
    }

    @Override
    public void shiftRepairOrder(String orderId, String receiverId) {
        // The transfer is recorded as done by the logged-in user from preferences, and action1
        // handles the result.
        LoadingUtils.showLoading(this);
        CustomerRepairBiz.shiftRepairOrder(mActivity, orderId, receiverId, PreferencesUtils.getFieldStringValue("userId"));
    }

    @Override
    public void getReceivers(GetReceiversParam param) {
        // action3 hides this indicator and passes the receivers to the view holder for selection.
        LoadingUtils.showLoading(this);
        CustomerAskBiz.getReceivers(mActivity, param);
    }

    @Override
    public void commitImg(ArrayList<String> picList) {
        // action4 hides this indicator only when the upload fails. On success it leaves the
        // indicator visible and hands the returned attachment IDs to the view holder's
        // commitOrder.
        LoadingUtils.showLoading(this);
        SystemBiz.addAttachmentInfo(mActivity, picList, PreferencesUtils.getFieldStringValue("userId"));
    }

    @Override
    public void cacheObj(final RepairOrderDetailCacheObject cacheObject) {
        // copyToRealmOrUpdate inserts the draft or overwrites the row with the same primary key,
        // so saving a draft twice for an order keeps one row.
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                realm.copyToRealmOrUpdate(cacheObject);
            }
        });
        YSToast.showToast(mActivity, mActivity.getString(R.string.cache_date_success));
        // The repair list is told to refresh before the screen closes, so the list shows that the
        // order now has a draft.
        RxBus.getInstance().post("Repair", "refreshRepairList");
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK is handled, whatever the requestCode. An empty selection is ignored and
        // leaves the image list unchanged.
        if (resultCode == RESULT_OK) {
            ArrayList<String> picList = data.getStringArrayListExtra("EXTRA_RESULT_SELECTION");
            if (picList.size() > 0) {
                viewHolder.fillSubImageList(picList);
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops voice playback when the screen leaves the foreground.
        viewHolder.stopVoice();
    }

    /**
     * Handles the detail fetched in onCreate when no draft exists. The result flag is compared
     * case-insensitively, and an empty data string leaves the view unchanged.
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "eventTagsRepairGetRepairOrder")
    public Action1 action0 = new Action1<ZnResponseObject>() {
        @Override
        public void call(ZnResponseObject obj) {
            LoadingUtils.hidengLoading();
            if (obj.getResult().equalsIgnoreCase("true")) {
                if (!CommonTextUtils.isEmpty(obj.getData())) {
                    RepairOrderDetailObject repairOrderDetailObject = JSON.parseObject(obj.getData(), RepairOrderDetailObject.class);
                    if (repairOrderDetailObject != null)
                        viewHolder.setDetail(repairOrderDetailObject, realm);
                }
            } else {
                YSToast.showToast(mActivity, obj.getMessage());
            }
        }
    };

    /**
     * Handles the process result. On success it deletes this user's draft for the order, refreshes
     * the list and closes; on failure it shows the server message.
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "eventTagsProcessRepairOrder")
    public Action1 action2 = new Action1<ZnResponseObject>() {
        @Override
        public void call(ZnResponseObject obj) {
            LoadingUtils.hidengLoading();
            if (obj.getResult().equalsIgnoreCase("true")) {
                YSToast.showToast(mActivity, mActivity.getString(R.string.deal_success));
                //需要删除对应缓存
                RepairOrderDetailCacheObject cacheObject = realm.where(RepairOrderDetailCacheObject.class)
                        .equalTo("userId", PreferencesUtils.getFieldStringValue("userId"))
                        .equalTo("id", orderId).findFirst();
                if (cacheObject != null) {
                    realm.executeTransaction(new Realm.Transaction() {
                        @Override
                        public void execute(Realm realm) {
                            // The draft is queried again on the Realm passed to the transaction so
                            // that the delete runs inside the write. The outer existence check
                            // keeps findFirst from returning null here.
                            realm.where(RepairOrderDetailCacheObject.class)
                                    .equalTo("userId", PreferencesUtils.getFieldStringValue("userId"))
                                    .equalTo("id", orderId).findFirst().deleteFromRealm();
                        }
                    });
                }
                RxBus.getInstance().post("Repair", "refreshRepairList");
                finish();
            } else {
                YSToast.showToast(mActivity, obj.getMessage());
            }
        }
    };

    /**
     * Handles the transfer result: on success it refreshes the list and closes the screen, without
     * touching any cached draft.
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "eventTagsShiftRepairOrder")
    public Action1 action1 = new Action1<ZnResponseObject>() {
        @Override
        public void call(ZnResponseObject obj) {
            LoadingUtils.hidengLoading();
            if (obj.getResult().equalsIgnoreCase("true")) {
                YSToast.showToast(mActivity, mActivity.getString(R.string.deal_success));
                RxBus.getInstance().post("Repair", "refreshRepairList");
                finish();
            } else {
                YSToast.showToast(mActivity, obj.getMessage());
            }
        }
    };

    /**
     * The response data is a JSON object whose "Items" field holds the receiver array, and it is
     * parsed once for the check and again for the list. Each receiver becomes a DataDiscKey
     * holding its ID and trimmed nickname.
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "eventTagsGetReceivers")
    public Action1 action3 = new Action1<ZnResponseObject>() {
        @Override
        public void call(ZnResponseObject obj) {
            LoadingUtils.hidengLoading();
            if (obj.getResult().equalsIgnoreCase("true")) {
                if (!CommonTextUtils.isEmpty(obj.getData()) && !CommonTextUtils.isEmpty(JSON.parseObject(obj.getData()).getString("Items"))) {
                    List<ReceiverObject> receiverObjects = JSON.parseArray(JSON.parseObject(obj.getData()).getString("Items"), ReceiverObject.class);
                    List<DataDiscKey> dataDiscKeys = new ArrayList<>();
                    for (ReceiverObject item : receiverObjects) {
                        DataDiscKey dataDiscKey = new DataDiscKey();
                        dataDiscKey.setId(item.getID());
                        dataDiscKey.setName(item.getNickName().trim());
                        dataDiscKeys.add(dataDiscKey);
                    }
                    viewHolder.selectReceivers(dataDiscKeys);
                }
            } else {
                YSToast.showToast(mActivity, obj.getMessage());
            }
        }
    };


    /**
     * Handles the image upload result. Each returned item's ID is collected in response order, so
     * three uploaded images give three IDs. A null or empty list still calls commitOrder, with no
     * IDs.
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "eventTagsAddAttachmentInfo")
    public Action1 action4 = new Action1<ZnResponseObject>() {
        @Override
        public void call(ZnResponseObject obj) {
            if (obj.getResult().equalsIgnoreCase("true")) {
                ArrayList<String> picArr = new ArrayList<>();
                List<QualityListObject> qualityListObjects = JSON.parseArray(obj.getData(), QualityListObject.class);
                if (qualityListObjects != null && qualityListObjects.size() > 0) {
                    for (int i = 0; i < qualityListObjects.size(); i++) {
                        picArr.add(qualityListObjects.get(i).getID());
                    }
                }
                viewHolder.commitOrder(picArr);
            } else {
                LoadingUtils.hidengLoading();
                YSToast.showToast(mActivity, "图片上传失败,无法提交!");
            }
        }
    };

    /**
     * Unlike the other handlers, the result flag here is matched case-sensitively. A failure shows
     * no message and leaves the voice area unbound.
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "eventTagsGetVoiceAttachmentInfo")
    public Action1 action5 = new Action1<ZnResponseObject>() {
        @Override
        public void call(ZnResponseObject obj) {
            if (obj.getResult().equals("true")) {
                if (!CommonTextUtils.isEmpty(obj.getData())) {
                    voiceAttachObject = JSON.parseObject(obj.getData(), VoiceAttachObject.class);
                    if (voiceAttachObject != null) {
                        viewHolder.setVoice(voiceAttachObject);
                    }
                }
            }
        }
    };

    /**
     * Ignores the payload and rebinds the stored attachment so the view can refresh once a
     * download finishes. If no attachment has been received yet, it does nothing.
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "eventTagsSystemVoiceDownload")
    public Action1 action6 = new Action1<ResponseObject>() {
        @Override
        public void call(ResponseObject obj) {
            if (voiceAttachObject != null) {
                viewHolder.setVoice(voiceAttachObject);
            }
        }
    };
}
