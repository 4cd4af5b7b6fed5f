/*
 * Screen for receiving a repair order and assigning it to a receiver. With an "orderId" extra it
 * shows a loading dialog and requests both the order detail and its voice attachment; each reply
 * arrives on a bus subscriber selected by tag and runs on the main thread. The detail reply
 * requests candidate receivers and fills the form, and the receivers reply is turned into id and
 * name pairs for the view holder to pick from. submit sends the assignment, whose success reply
 * posts a refresh event and closes the screen. The voice attachment is kept in a field so a later
 * download event can redraw it.
 */
package com.pelrolio.palmtop.ui.activity.customerrepair;

import android.os.Bundle;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.fastjson.JSON;
import com.ralrizo.base.RxBus.RxBus;
import com.ralrizo.base.RxBus.ThreadMode;
import com.ralrizo.base.RxBus.annotation.Subscriber;
import com.prinero.life.lib.utils.CommonTextUtils;
import com.pelrolio.palmtop.R;
import com.pelrolio.palmtop.bean.model.AssignRepairOrderParam;
import com.pelrolio.palmtop.bean.model.DataDiscKey;
import com.pelrolio.palmtop.bean.model.GetReceiversParam;
import com.pelrolio.palmtop.bean.model.ReceiverObject;
import com.pelrolio.palmtop.bean.model.RepairOrderDetailObject;
import com.pelrolio.palmtop.bean.model.ResponseObject;
import com.pelrolio.palmtop.bean.model.VoiceAttachObject;
import com.pelrolio.palmtop.bean.model.ZnResponseObject;
import com.pelrolio.palmtop.biz.CustomerAskBiz;
import com.pelrolio.palmtop.biz.CustomerRepairBiz;
import com.pelrolio.palmtop.biz.SystemBiz;
import com.pelrolio.palmtop.common.BaseSwipeBackActivity;
import com.pelrolio.palmtop.common.YSToast;
import com.pelrolio.palmtop.ui.activity.customerrepair.viewholder.CustomerRepairReceivedViewHolder;
import com.pelrolio.palmtop.ui.activity.customerrepair.viewholder.ICustomerRepairReceiveImpl;
import com.pelrolio.palmtop.utils.LoadingUtils;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

/**
 * Description: 报修接收
 **/
@Route(path = "/customerrepair/CustomerRepairReceivedActivity")
public class CustomerRepairReceivedActivity extends BaseSwipeBackActivity implements ICustomerRepairReceiveImpl {
    private CustomerRepairReceivedViewHolder viewHolder;
    private Realm realm;
    /**
     * Set only by action3 and read by action4, so a download event that arrives before the
     * attachment info does nothing.
     */
    private VoiceAttachObject voiceAttachObject;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Here the view holder is built before the Realm is opened; the Realm is first used in
        // action0, when it is passed to setDetail.
        initView();

        realm=Realm.getDefaultInstance();

        if (getIntent().hasExtra("orderId")){
            String orderId=getIntent().getStringExtra("orderId");
            //获取工单详情
            LoadingUtils.showLoading(this);
            CustomerRepairBiz.getRepairOrder(mActivity,orderId,"eventTagsRepairGetRepairOrder");
            SystemBiz.getVoiceAttachmentInfo(mActivity,orderId);
        }
    }

    private void initView() {
        viewHolder = new CustomerRepairReceivedViewHolder(this, this);
        viewHolder.attchToolBar(View.inflate(this, R.layout.comm_title_bar, null));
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
    public void submit(AssignRepairOrderParam assignRepairOrderParam) {
        // Hidden again by action2 whatever the result.
        LoadingUtils.showLoading(this);
        CustomerRepairBiz.assignRepairOrder(mActivity,assignRepairOrderParam);
    }
    @Subscriber(mode = ThreadMode.MAIN, tag = "eventTagsRepairGetRepairOrder")
    public Action1 action0 = new Action1<ZnResponseObject>() {
        @Override
        public void call(ZnResponseObject responseObj) {
            // Hidden first so the dialog closes on every path, including failure and empty data.
            LoadingUtils.hidengLoading();
            if (responseObj.getResult().equals("true")) {
                if (!CommonTextUtils.isEmpty(responseObj.getData())) {
                    RepairOrderDetailObject obj = JSON.parseObject(responseObj.getData(), RepairOrderDetailObject.class);
                    if (obj!=null){
                        GetReceiversParam getReceiversParam=new GetReceiversParam();
                        getReceiversParam.setHouseId(obj.getHouseInfoId());
                        getReceiversParam.setProjectId(obj.getProjectId());
                        // Unlike the processing screen, this request also carries the order id and
                        // an unsatisfied-times count.
                        getReceiversParam.setOrderId(obj.getId());
                        getReceiversParam.setShift(false);
                        getReceiversParam.setOrderType("6");//直接填六
                        // The count arrives as a string: "2" is sent as 2 and an empty value as 0;
                        // a non-numeric value would make parseInt throw NumberFormatException.
                        if (!CommonTextUtils.isEmpty(obj.getUnsatisfyTimes())){
                            getReceiversParam.setTimes(Integer.parseInt(obj.getUnsatisfyTimes()));
                        }else {
                            getReceiversParam.setTimes(0);
                        }
                        // Shown again for the receivers request and hidden by action1, so each of
                        // the two chained requests has its own dialog.
                        LoadingUtils.showLoading(CustomerRepairReceivedActivity.this);
                        CustomerAskBiz.getReceivers(mActivity,getReceiversParam);
                        // The open Realm is passed along with the detail, so this relies on the
                        // reply arriving before onDestroy closes it.
                        viewHolder.setDetail(obj,realm);
                    }
                }
            } else {
                YSToast.showToast(mActivity, responseObj.getMessage());
            }
        }
    };


    @Subscriber(mode = ThreadMode.MAIN, tag = "eventTagsGetReceivers")
    public Action1 action1 = new Action1<ZnResponseObject>() {
        @Override
        public void call(ZnResponseObject responseObj) {
            LoadingUtils.hidengLoading();
            if (responseObj.getResult().equals("true")) {
                // The data is a JSON object whose "Items" member holds the receiver array; empty
                // data or an empty Items value leaves the picker untouched.
                if (!CommonTextUtils.isEmpty(responseObj.getData())&&!CommonTextUtils.isEmpty(JSON.parseObject(responseObj.getData()).getString("Items"))) {
                    List<ReceiverObject> ownerObjects= JSON.parseArray(JSON.parseObject(responseObj.getData()).getString("Items"),ReceiverObject.class);
                    List<DataDiscKey> datas=new ArrayList<>();

                    // Each receiver becomes a DataDiscKey with its ID as id and its NickName as
                    // name, in the same order; for example, three items give a three-entry list.
                    for (ReceiverObject ownerObject:ownerObjects) {
                        DataDiscKey discKey=new DataDiscKey();
                        discKey.setId(ownerObject.getID());
                        discKey.setName(ownerObject.getNickName());
                        datas.add(discKey);
                    }
                    viewHolder.selectReceivers(datas);
                }

            } else {
                YSToast.showToast(mActivity, responseObj.getMessage());
            }
        }
    };


    @Subscriber(mode = ThreadMode.MAIN, tag = "eventTagsAssignRepairOrder")
    public Action1 action2 = new Action1<ZnResponseObject>() {
        @Override
        public void call(ZnResponseObject responseObj) {
            LoadingUtils.hidengLoading();
            if (responseObj.getResult().equals("true")) {
                        YSToast.showToast(mActivity,mActivity.getString(R.string.deal_success));
                      // Notifies other bus subscribers before this screen finishes.
                      RxBus.getInstance().post("Repair", "refreshRepairList");
                        finish();
            } else {
                YSToast.showToast(mActivity, responseObj.getMessage());
            }
        }
    };

    @Subscriber(mode = ThreadMode.MAIN, tag = "eventTagsGetVoiceAttachmentInfo")
    public Action1 action3 = new Action1<ZnResponseObject>() {
        @Override
        public void call(ZnResponseObject responseObj) {
            if (responseObj.getResult().equals("true")) {
                if (!CommonTextUtils.isEmpty(responseObj.getData())) {
                    // Kept in the field so action4 can pass it to the view holder again later.
                    voiceAttachObject= JSON.parseObject(responseObj.getData(),VoiceAttachObject.class);
                    if (voiceAttachObject!=null){
                        viewHolder.setVoice(voiceAttachObject);
                    }
                }
            }
        }
    };
    @Subscriber(mode = ThreadMode.MAIN, tag = "eventTagsSystemVoiceDownload")
    public Action1 action4 = new Action1<ResponseObject>() {
        @Override
        public void call(ResponseObject response) {
                  // The download response itself is not read; only the stored attachment is handed
                  // to the view holder again.
                  if (voiceAttachObject!=null){
                      viewHolder.setVoice(voiceAttachObject);
                  }
        }
    };


    @Override
    protected void onPause() {
        super.onPause();
        // Stops voice playback whenever the screen leaves the foreground, not only when it is
        // destroyed.
        viewHolder.stopVoice();
    }
}
