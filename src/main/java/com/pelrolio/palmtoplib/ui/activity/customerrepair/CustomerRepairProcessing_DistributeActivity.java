/*
 * Runs the screen where a repair order is assigned to a receiver. onCreate fetches the order
 * detail for the "orderId" extra. action0 then builds a receiver query from the order and requests
 * the candidates, and action1 turns them into choices in the view holder. The view holder calls
 * submit with the chosen assignment, and action2 closes the screen on success. Unlike the
 * processing screen, it keeps no Realm instance and no cached draft.
 */
package com.pelrolio.palmtoplib.ui.activity.customerrepair;

import android.os.Bundle;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.ralrizo.base.RxBus.ThreadMode;
import com.ralrizo.base.RxBus.annotation.Subscriber;
import com.prinero.life.lib.utils.CommonTextUtils;
import com.pelrolio.palmtoplib.R;
import com.pelrolio.palmtoplib.bean.model.AssignRepairOrderParam;
import com.pelrolio.palmtoplib.bean.model.DataDiscKey;
import com.pelrolio.palmtoplib.bean.model.GetReceiversParam;
import com.pelrolio.palmtoplib.bean.model.ReceiverObject;
import com.pelrolio.palmtoplib.bean.model.RepairOrderDetailObject;
import com.pelrolio.palmtoplib.bean.model.ZnResponseObject;
import com.pelrolio.palmtoplib.biz.CustomerAskBiz;
import com.pelrolio.palmtoplib.biz.CustomerRepairBiz;
import com.pelrolio.palmtoplib.common.BaseSwipeBackActivity;
import com.pelrolio.palmtoplib.common.YSToast;
import com.pelrolio.palmtoplib.ui.activity.customerrepair.viewholder.CustomerRepairProcessing_DistributeViewHolder;
import com.pelrolio.palmtoplib.ui.activity.customerrepair.viewholder.ICustomerRepairReceiveImpl;
import com.pelrolio.palmtoplib.utils.LoadingUtils;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

public class CustomerRepairProcessing_DistributeActivity extends BaseSwipeBackActivity implements ICustomerRepairReceiveImpl {

    private CustomerRepairProcessing_DistributeViewHolder viewHolder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        // Without the extra, no detail or receivers are loaded and the view stays empty.
        if (getIntent().hasExtra("orderId")) {
            String orderId = getIntent().getStringExtra("orderId");
            LoadingUtils.showLoading(mActivity);
            CustomerRepairBiz.getRepairOrder(mActivity, orderId, "eventTagsRepairGetRepairOrder");
        }
    }

    private void initView() {
        viewHolder = new CustomerRepairProcessing_DistributeViewHolder(this, this);
        viewHolder.attchToolBar(View.inflate(this, R.layout.comm_title_bar, null));
        setContentView(viewHolder.getContentView());
    }

    @Override
    public void didOnResume() {

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void submit(AssignRepairOrderParam param) {
        LoadingUtils.showLoading(mActivity);
        CustomerRepairBiz.assignRepairOrder(mActivity, param);
    }

    /**
     * Hides the indicator from onCreate before the receiver request goes out, so the receiver
     * fetch runs with no loading indicator, and action1 hides none either.
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "eventTagsRepairGetRepairOrder")
    public Action1 action0 = new Action1<ZnResponseObject>() {
        @Override
        public void call(ZnResponseObject obj) {
            LoadingUtils.hidengLoading();
            if (obj.getResult().equals("true")) {
                if (!CommonTextUtils.isEmpty(obj.getData())) {
                    RepairOrderDetailObject detailObject = JSON.parseObject(obj.getData(), RepairOrderDetailObject.class);
                    if (detailObject != null) {
                        GetReceiversParam param = new GetReceiversParam();
                        param.setHouseId(detailObject.getHouseInfoId());
                        param.setProjectId(detailObject.getProjectId());
                        param.setShift(false);
                        param.setOrderType("4");
                        // The unsatisfied count arrives as a string: "2" gives a times value of 2,
                        // and an empty value gives 0.
                        if (!CommonTextUtils.isEmpty(detailObject.getUnsatisfyTimes())) {
                            param.setTimes(Integer.parseInt(detailObject.getUnsatisfyTimes()));
                        } else {
                            param.setTimes(0);
                        }
                        CustomerAskBiz.getReceivers(mActivity, param);
                        // The detail is bound after the receiver request is sent, so the form
                        // shows while the receiver list is still loading.
                        viewHolder.setDetail(detailObject);
                    }
                }
            } else {
                YSToast.showToast(mActivity, obj.getMessage());
            }
        }
    };

    /**
     * Parses the "Items" array the same way as the processing screen, except that nicknames are
     * not trimmed. An empty data string or an empty "Items" value leaves the choice list unset.
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "eventTagsGetReceivers")
    public Action1 action1 = new Action1<ZnResponseObject>() {
        @Override
        public void call(ZnResponseObject obj) {
            if (obj.getResult().equals("true")) {
                if (!CommonTextUtils.isEmpty(obj.getData()) && !CommonTextUtils.isEmpty(JSON.parseObject(obj.getData()).getString("Items"))) {
                    List<ReceiverObject> receiverObjects = JSON.parseArray(JSON.parseObject(obj.getData()).getString("Items"), ReceiverObject.class);
                    List<DataDiscKey> dataDiscKeys = new ArrayList<>();
                    for (ReceiverObject item : receiverObjects) {
                        DataDiscKey dataDiscKey = new DataDiscKey();
                        dataDiscKey.setId(item.getID());
                        dataDiscKey.setName(item.getNickName());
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
     * On success the screen closes with no toast and no list refresh broadcast; on failure the
     * server message is shown and the screen stays open.
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "eventTagsAssignRepairOrder")
    public Action1 action2 = new Action1<ZnResponseObject>() {
        @Override
        public void call(ZnResponseObject obj) {
            LoadingUtils.hidengLoading();
            if (obj.getResult().equals("true")) {
                finish();
            } else {
                YSToast.showToast(mActivity, obj.getMessage());
            }
        }
    };
}
