/*
 * Shows one received complaint order and lets the user assign it to a receiver. onCreate reads the
 * order id and sends two requests, one for the order detail and one for its voice attachment. Each
 * reply arrives later as an RxBus event on the main thread and is handled by one of the tagged
 * Action1 fields below. The detail reply triggers a third request for candidate receivers, whose
 * list goes to the view holder. When the view holder calls submit, the assignment request is sent,
 * and its reply closes the page. A Realm instance is held from onCreate to onDestroy and is read
 * when the detail arrives.
 */
package com.pelrolio.palmtoplib.ui.activity.customercomplain;

import android.os.Bundle;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.ralrizo.base.RxBus.RxBus;
import com.ralrizo.base.RxBus.ThreadMode;
import com.ralrizo.base.RxBus.annotation.Subscriber;
import com.prinero.life.lib.utils.CommonTextUtils;
import com.pelrolio.palmtoplib.R;
import com.pelrolio.palmtoplib.bean.model.AssignComplainOrderParam;
import com.pelrolio.palmtoplib.bean.model.ComplainOrderDetailObject;
import com.pelrolio.palmtoplib.bean.model.DataDiscKey;
import com.pelrolio.palmtoplib.bean.model.GetReceiversParam;
import com.pelrolio.palmtoplib.bean.model.ReceiverObject;
import com.pelrolio.palmtoplib.bean.model.ResponseObject;
import com.pelrolio.palmtoplib.bean.model.VoiceAttachObject;
import com.pelrolio.palmtoplib.bean.model.ZnResponseObject;
import com.pelrolio.palmtoplib.biz.CustomerAskBiz;
import com.pelrolio.palmtoplib.biz.CustomerComplainBiz;
import com.pelrolio.palmtoplib.biz.SystemBiz;
import com.pelrolio.palmtoplib.common.BaseSwipeBackActivity;
import com.pelrolio.palmtoplib.common.YSToast;
import com.pelrolio.palmtoplib.ui.activity.customercomplain.viewholder.CustomerComplainReceivedViewHolder;
import com.pelrolio.palmtoplib.ui.activity.customercomplain.viewholder.ICustomerComplainReceiveImpl;
import com.pelrolio.palmtoplib.utils.CcpgRealmUtil;
import com.pelrolio.palmtoplib.utils.LoadingUtils;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

/**
 * Describe:已接收投诉单详情页面
 */

public class CustomerComplainReceivedActivity extends BaseSwipeBackActivity implements ICustomerComplainReceiveImpl {

    /**
     * Built in initView; it renders the data and calls back into submit through
     * ICustomerComplainReceiveImpl.
     */
    private CustomerComplainReceivedViewHolder viewHolder;
    /**
     * Opened in onCreate and closed in onDestroy; complaintOrderAction reads the evaluation
     * dictionary from it.
     */
    private Realm realm;
    /**
     * Stored when the attachment reply arrives so the download event can bind it again; null until
     * then.
     */
    private VoiceAttachObject voiceAttachObject;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        // Opened before the requests are sent, so it exists by the time the detail reply reads
        // from it.
        realm = Realm.getDefaultInstance();
        // Without an "orderId" extra no request is sent and the page stays empty.
        if (getIntent().hasExtra("orderId")) {
            String orserId = getIntent().getStringExtra("orderId");
            LoadingUtils.showLoading(this.mActivity);
            // The tag string matches the one on complaintOrderAction, which handles the reply.
            CustomerComplainBiz.getComplaintOrder(this.mActivity, orserId, "eventTagsGetReceivedComplaintOrder");
            // Its reply goes to voiceAttachmentInfoAction, which leaves the loading indicator
            // alone.
            SystemBiz.getVoiceAttachmentInfo(this.mActivity, orserId);
        }
    }

    private void initView() {
        this.viewHolder = new CustomerComplainReceivedViewHolder(this, this);
        View view = View.inflate(this, R.layout.comm_title_bar, null);
        this.viewHolder.attchToolBar(view);
        setContentView(this.viewHolder.getContentView());
    }

    @Override
    public void didOnResume() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with getDefaultInstance in onCreate, so each opened instance is closed once.
        realm.close();
    }

    /**
     * Handles the order detail reply. On success with non-empty data, it parses a
     * ComplainOrderDetailObject, queries receivers for its house, project and id, and shows it. On
     * failure it toasts the server message. Empty data changes nothing.
     */
    @Subscriber(tag = "eventTagsGetReceivedComplaintOrder", mode = ThreadMode.MAIN)
    public Action1 complaintOrderAction = new Action1<ZnResponseObject>() {
        @Override
        public void call(ZnResponseObject znResponseObject) {
            LoadingUtils.hidengLoading();
            if (znResponseObject.getResult().equals("true")) {
                if (!CommonTextUtils.isEmpty(znResponseObject.getData())) {
                    ComplainOrderDetailObject complainOrderDetailObject = JSON.parseObject(znResponseObject.getData(), ComplainOrderDetailObject.class);
                    if (complainOrderDetailObject != null) {
                        GetReceiversParam getReceiversParam = new GetReceiversParam();
                        getReceiversParam.setHouseId(complainOrderDetailObject.getHouseInfoId());
                        getReceiversParam.setProjectId(complainOrderDetailObject.getProjectId());
                        getReceiversParam.setShift(false);
                        getReceiversParam.setOrderType("4");
                        getReceiversParam.setOrderId(complainOrderDetailObject.getId());
                        // Unsatisfy times become an int, so "2" gives 2, and an empty value gives
                        // 0.
                        if (!CommonTextUtils.isEmpty(complainOrderDetailObject.getUnsatisfyTimes())) {
                            getReceiversParam.setTimes(Integer.parseInt(complainOrderDetailObject.getUnsatisfyTimes()));
                        }else{
                            getReceiversParam.setTimes(0);
                        }
                        // The indicator hidden at the top of this handler is shown again for the
                        // receivers request, and receiversAction hides it.
                        LoadingUtils.showLoading(mActivity);
                        CustomerAskBiz.getReceivers(mActivity, getReceiversParam);
                        // Maps the evaluate code to its display name. Every entry whose id equals
                        // getEvaluate() sets the text, so with duplicate ids the last match wins.
                        // A null evaluate, or an empty dictionary, leaves the text unset.
                        List<DataDiscKey> dataDiscKeys = CcpgRealmUtil.getEvaluationList(realm);
                        if (dataDiscKeys != null && dataDiscKeys.size() > 0) {
                            for (DataDiscKey dataDiscKey : dataDiscKeys) {
                                if (complainOrderDetailObject.getEvaluate() != null && complainOrderDetailObject.getEvaluate().equals(dataDiscKey.getId())) {
                                    complainOrderDetailObject.setEvaluateText(dataDiscKey.getName());
                                }
                            }
                        }
                        // The detail is shown right after the receivers request is sent, without
                        // waiting for its reply.
                        viewHolder.setDetail(complainOrderDetailObject);
                    }
                }

            } else {
                YSToast.showToast(mActivity, znResponseObject.getMessage());
            }
        }
    };

    /**
     * Handles the receivers reply. The data must be an object whose "Items" holds an array. Each
     * ReceiverObject becomes a DataDiscKey with ID as id and nickname as name, in the same order,
     * and the list goes to selectReceivers. Missing or empty Items does nothing.
     */
    @Subscriber(tag = "eventTagsGetReceivers", mode = ThreadMode.MAIN)
    public Action1 receiversAction = new Action1<ZnResponseObject>() {
        @Override
        public void call(ZnResponseObject znResponseObject) {
            LoadingUtils.hidengLoading();
            if (znResponseObject.getResult().equals("true")) {
                if (!CommonTextUtils.isEmpty(znResponseObject.getData())) {
                    if (!CommonTextUtils.isEmpty(JSON.parseObject(znResponseObject.getData()).getString("Items"))) {
                        List<ReceiverObject> receiverObjects = JSON.parseArray(JSON.parseObject(znResponseObject.getData()).getString("Items"), ReceiverObject.class);
                        List<DataDiscKey> dataDiscKeys = new ArrayList<>();
                        for (ReceiverObject receiverObject : receiverObjects) {
                            DataDiscKey dataDiscKey = new DataDiscKey();
                            dataDiscKey.setId(receiverObject.getID());
                            dataDiscKey.setName(receiverObject.getNickName());
                            dataDiscKeys.add(dataDiscKey);
                        }
                        viewHolder.selectReceivers(dataDiscKeys);
                    }
                }

            } else {
                YSToast.showToast(mActivity, znResponseObject.getMessage());
            }
        }
    };

    /**
     * Handles the assignment reply. On success it toasts, posts "Complain" and
     * "refreshComplainList" on RxBus, and finishes. On failure it toasts the message and leaves
     * the page open, so submit can be tried again.
     */
    @Subscriber(tag = "eventTagsAssignComplaintOrder", mode = ThreadMode.MAIN)
    public Action1 assignComplaintOrderAction = new Action1<ZnResponseObject>() {
        @Override
        public void call(ZnResponseObject znResponseObject) {
            LoadingUtils.hidengLoading();
            if (znResponseObject.getResult().equals("true")) {
                YSToast.showToast(mActivity, mActivity.getString(R.string.deal_success));
                RxBus.getInstance().post("Complain", "refreshComplainList");
                finish();
            } else {
                YSToast.showToast(mActivity, znResponseObject.getMessage());
            }
        }
    };

    /**
     * Called by the view holder with the filled-in parameters; the reply arrives at
     * assignComplaintOrderAction.
     */
    @Override
    public void submit(AssignComplainOrderParam assignComplainOrderParam) {
        LoadingUtils.showLoading(mActivity);
        CustomerComplainBiz.assignComplaintOrder(mActivity, assignComplainOrderParam);
    }

    /**
     * Handles the attachment reply by storing the attachment and binding it to the view. A failure
     * or empty data is ignored without any toast.
     */
    @Subscriber(tag = "eventTagsGetVoiceAttachmentInfo", mode = ThreadMode.MAIN)
    public Action1 voiceAttachmentInfoAction = new Action1<ZnResponseObject>() {
        @Override
        public void call(ZnResponseObject znResponseObject) {
            if (znResponseObject.getResult().equals("true")) {
                if (!CommonTextUtils.isEmpty(znResponseObject.getData())) {
                    voiceAttachObject = JSON.parseObject(znResponseObject.getData(), VoiceAttachObject.class);
                    if (voiceAttachObject != null) {
                        viewHolder.setVoice(voiceAttachObject);

                    }
                }

            }

        }
    };

    /**
     * On the voice download event, binds the stored attachment to the view again; the event
     * payload is unused. If the attachment reply has not arrived yet, it does nothing.
     */
    @Subscriber(tag = "eventTagsSystemVoiceDownload", mode = ThreadMode.MAIN)
    public Action1 systemVoiceDownloadAction = new Action1<ResponseObject>() {
        @Override
        public void call(ResponseObject responseObject) {
            if (voiceAttachObject != null) {
                viewHolder.setVoice(voiceAttachObject);
            }
        }
    };

    /**
     * Stops playback whenever the page leaves the foreground.
     */
    @Override
    protected void onPause() {
        super.onPause();
        viewHolder.stopVoice();
    }
}
