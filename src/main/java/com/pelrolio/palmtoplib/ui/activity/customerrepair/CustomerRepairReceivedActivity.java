/*
 * Shows an accepted repair order and lets the user assign it to a receiver. onCreate uses the
 * "orderId" extra to fetch the order and its voice attachment side by side. The order reply
 * triggers a receiver-list request, and that reply fills the receiver picker. Submitting calls
 * assignRepairOrder; a successful reply asks the repair list to refresh and closes the screen.
 * Replies arrive on the main thread through RxBus subscribers keyed by tags. The Realm instance
 * opened in onCreate is handed to the view holder with the detail and closed in onDestroy.
 */
package com.pelrolio.palmtoplib.ui.activity.customerrepair;

import android.os.Bundle;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.ralrizo.base.RxBus.RxBus;
import com.ralrizo.base.RxBus.ThreadMode;
import com.ralrizo.base.RxBus.annotation.Subscriber;
import com.prinero.life.lib.utils.CommonTextUtils;
import com.pelrolio.palmtoplib.R;
import com.pelrolio.palmtoplib.bean.model.AssignRepairOrderParam;
import com.pelrolio.palmtoplib.bean.model.DataDiscKey;
import com.pelrolio.palmtoplib.bean.model.GetReceiversParam;
import com.pelrolio.palmtoplib.bean.model.ReceiverObject;
import com.pelrolio.palmtoplib.bean.model.RepairOrderDetailObject;
import com.pelrolio.palmtoplib.bean.model.ResponseObject;
import com.pelrolio.palmtoplib.bean.model.VoiceAttachObject;
import com.pelrolio.palmtoplib.bean.model.ZnResponseObject;
import com.pelrolio.palmtoplib.biz.CustomerAskBiz;
import com.pelrolio.palmtoplib.biz.CustomerRepairBiz;
import com.pelrolio.palmtoplib.biz.SystemBiz;
import com.pelrolio.palmtoplib.common.BaseSwipeBackActivity;
import com.pelrolio.palmtoplib.common.YSToast;
import com.pelrolio.palmtoplib.ui.activity.customerrepair.viewholder.CustomerRepairReceivedViewHolder;
import com.pelrolio.palmtoplib.ui.activity.customerrepair.viewholder.ICustomerRepairReceiveImpl;
import com.pelrolio.palmtoplib.utils.LoadingUtils;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

/**
 * 客户报修of待办---已受理
 */
public class CustomerRepairReceivedActivity extends BaseSwipeBackActivity implements ICustomerRepairReceiveImpl {

    private CustomerRepairReceivedViewHolder viewHolder;
    private Realm realm;
    /**
     * Stored when the attachment info arrives so that action4 can reapply it when a download event
     * comes; it is null until then.
     */
    private VoiceAttachObject voiceAttachObject;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        // Opened after initView here, so the view holder gets Realm only later, through setDetail.
        realm = Realm.getDefaultInstance();
        // Without the extra nothing is fetched and the screen stays empty.
        if (getIntent().hasExtra("orderId")) {
            String orderId = getIntent().getStringExtra("orderId");
            LoadingUtils.showLoading(this);
            CustomerRepairBiz.getRepairOrder(mActivity, orderId, "eventTagsRepairGetRepairOrder");
            //获取语音
            SystemBiz.getVoiceAttachmentInfo(mActivity, orderId);
        }
    }

    /**
     * 初始化界面
     */
    private void initView() {
        viewHolder = new CustomerRepairReceivedViewHolder(this, this);
        View toolbar = View.inflate(this, R.layout.comm_title_bar, null);
        viewHolder.attchToolBar(toolbar);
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

    /**
     * 分配
     */
    @Override
    public void submit(AssignRepairOrderParam param) {
        // Hidden again by action2 when the assignment reply arrives.
        LoadingUtils.showLoading(this);
        CustomerRepairBiz.assignRepairOrder(mActivity, param);
    }

    /**
     * On a successful order reply the parsed detail is used twice: to build the receiver query,
     * and to fill the view together with the shared Realm. A failed result shows the server
     * message.
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "eventTagsRepairGetRepairOrder")
    public Action1 action0 = new Action1<ZnResponseObject>() {
        @Override
        public void call(ZnResponseObject obj) {
            LoadingUtils.hidengLoading();
            if (obj.getResult().equals("true")) {
                //RepairGetRepairOrder
                if (!CommonTextUtils.isEmpty(obj.getData())) {
                    RepairOrderDetailObject detail = JSON.parseObject(obj.getData(), RepairOrderDetailObject.class);
                    if (detail != null) {
                        //刷新receivers
                        GetReceiversParam param = new GetReceiversParam();
                        param.setHouseId(detail.getHouseInfoId());
                        param.setProjectId(detail.getProjectId());
                        // This query also carries the order id, and it uses order type "6".
                        param.setOrderId(detail.getId());
                        param.setShift(false);
                        param.setOrderType("6");
                        // An empty unsatisfy count becomes 0; any other value must parse as a
                        // decimal integer, e.g. "1" gives times 1.
                        if (!CommonTextUtils.isEmpty(detail.getUnsatisfyTimes())) {
                            param.setTimes(Integer.parseInt(detail.getUnsatisfyTimes()));
                        } else {
                            param.setTimes(0);
                        }
                        // The indicator hidden at the top of this callback is shown again for the
                        // receiver request, and action1 hides it.
                        LoadingUtils.showLoading(CustomerRepairReceivedActivity.this);
                        CustomerAskBiz.getReceivers(mActivity, param);

                        viewHolder.setDetail(detail, realm);
                    }
                }
            } else {
                YSToast.showToast(mActivity, obj.getMessage());
            }
        }
    };

    /**
     * Receiver reply: the "Items" array inside the data object is mapped to DataDiscKey entries,
     * with getID as id and getNickName as name, and handed to the view holder. When data or Items
     * is empty the picker is left unchanged.
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "eventTagsGetReceivers")
    public Action1 action1 = new Action1<ZnResponseObject>() {
        @Override
        public void call(ZnResponseObject obj) {
            LoadingUtils.hidengLoading();
            if (obj.getResult().equals("true")) {
                // The data string is parsed once here to check Items, and parsed again below to
                // read it.
                if (!CommonTextUtils.isEmpty(obj.getData()) && !CommonTextUtils.isEmpty(JSON.parseObject(obj.getData()).getString("Items"))) {
                    List<ReceiverObject> operators = JSON.parseArray(JSON.parseObject(obj.getData()).getString("Items"), ReceiverObject.class);
                    List<DataDiscKey> operatorKeys = new ArrayList<>();
                    for (ReceiverObject temp : operators) {
                        DataDiscKey operator = new DataDiscKey();
                        operator.setId(temp.getID());
                        operator.setName(temp.getNickName());
                        operatorKeys.add(operator);
                    }
                    viewHolder.selectReceivers(operatorKeys);
                }
            } else {
                YSToast.showToast(mActivity, obj.getMessage());
            }
        }
    };

    @Subscriber(mode = ThreadMode.MAIN, tag = "eventTagsAssignRepairOrder")
    public Action1 action2 = new Action1<ZnResponseObject>() {
        @Override
        public void call(ZnResponseObject obj) {
            LoadingUtils.hidengLoading();
            if (obj.getResult().equals("true")) {
                // On success the user sees a confirmation, the repair list is asked through RxBus
                // to refresh, and the screen closes. On failure it stays open with the server
                // message.
                YSToast.showToast(mActivity, mActivity.getString(R.string.deal_success));
                //刷新上页面
                RxBus.getInstance().post("Repair", "refreshRepairList");
                finish();
            } else {
                YSToast.showToast(mActivity, obj.getMessage());
            }
        }
    };

    @Subscriber(mode = ThreadMode.MAIN, tag = "eventTagsGetVoiceAttachmentInfo")
    public Action1 action3 = new Action1<ZnResponseObject>() {
        @Override
        public void call(ZnResponseObject obj) {
            // The reply is ignored silently unless the result is true and the data is non-empty.
            if (obj.getResult().equals("true") && !CommonTextUtils.isEmpty(obj.getData())) {
                voiceAttachObject = JSON.parseObject(obj.getData(), VoiceAttachObject.class);
                if (voiceAttachObject != null) {
                    viewHolder.setVoice(voiceAttachObject);
                }
            }
        }
    };

    /**
     * The payload is never read: any event with this tag just reapplies the stored attachment, and
     * does nothing if none has arrived yet.
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "eventTagsSystemVoiceDownload")
    public Action1 action4 = new Action1<ResponseObject>() {
        @Override
        public void call(ResponseObject obj) {
            if (voiceAttachObject != null) {
                viewHolder.setVoice(voiceAttachObject);
            }
        }
    };

    @Override
    protected void onPause() {
        super.onPause();
        // Stops voice playback whenever the screen leaves the foreground.
        viewHolder.stopVoice();
    }
}
