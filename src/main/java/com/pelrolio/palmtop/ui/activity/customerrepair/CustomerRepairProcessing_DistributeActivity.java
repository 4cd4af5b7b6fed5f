/*
 * Shows a repair order so it can be assigned to a receiver. onCreate requests the order by the
 * intent's "orderId". On success, action0 builds a receiver query from the order's house and
 * project, with shift set to false and a fixed order type, sends it, and shows the detail. action1
 * then turns the returned receivers into id/name pairs for the view holder to offer. submit sends
 * the assignment, and action2 closes the screen once it succeeds. Every handler compares the
 * result to "true" case-sensitively, and this screen neither shows a loading indicator nor uses
 * Realm.
 */
package com.pelrolio.palmtop.ui.activity.customerrepair;

import android.os.Bundle;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.fastjson.JSON;
import com.ralrizo.base.RxBus.ThreadMode;
import com.ralrizo.base.RxBus.annotation.Subscriber;
import com.prinero.life.lib.utils.CommonTextUtils;
import com.pelrolio.palmtop.R;
import com.pelrolio.palmtop.bean.model.AssignRepairOrderParam;
import com.pelrolio.palmtop.bean.model.DataDiscKey;
import com.pelrolio.palmtop.bean.model.GetReceiversParam;
import com.pelrolio.palmtop.bean.model.ReceiverObject;
import com.pelrolio.palmtop.bean.model.RepairOrderDetailObject;
import com.pelrolio.palmtop.bean.model.ZnResponseObject;
import com.pelrolio.palmtop.biz.CustomerAskBiz;
import com.pelrolio.palmtop.biz.CustomerRepairBiz;
import com.pelrolio.palmtop.common.BaseSwipeBackActivity;
import com.pelrolio.palmtop.common.YSToast;
import com.pelrolio.palmtop.ui.activity.customerrepair.viewholder.CustomerRepairProcessing_DistributeViewHolder;
import com.pelrolio.palmtop.ui.activity.customerrepair.viewholder.ICustomerRepairReceiveImpl;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

@Route(path = "/customerrepair/CustomerRepairProcessing_DistributeActivity")
public class CustomerRepairProcessing_DistributeActivity extends BaseSwipeBackActivity implements ICustomerRepairReceiveImpl {

    /**
     * Created in initView, before onCreate sends any request.
     */
    private CustomerRepairProcessing_DistributeViewHolder viewHolder;

    /**
     * Handles the reply to getRepairOrder. The receivers request goes out before the detail is
     * shown, so one successful load leads to a second request.
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "eventTagsRepairGetRepairOrder")
    public Action1 action0 = new Action1<ZnResponseObject>() {
        @Override
        public void call(ZnResponseObject responseObj) {
            if (responseObj.getResult().equals("true")) {
                if (!CommonTextUtils.isEmpty(responseObj.getData())) {
                    RepairOrderDetailObject obj = JSON.parseObject(responseObj.getData(), RepairOrderDetailObject.class);
                    if (obj != null) {
                        GetReceiversParam getReceiversParam = new GetReceiversParam();
                        getReceiversParam.setHouseId(obj.getHouseInfoId());
                        getReceiversParam.setProjectId(obj.getProjectId());
                        getReceiversParam.setShift(false);
                        getReceiversParam.setOrderType("4");
                        CustomerAskBiz.getReceivers(mActivity, getReceiversParam);
                        viewHolder.setDetail(obj);
                    }
                }
            } else {
                YSToast.showToast(mActivity, responseObj.getMessage());
            }
        }
    };
    /**
     * Handles the reply to getReceivers, which action0 sends. Unlike the processing screen,
     * nicknames are used here without trimming.
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "eventTagsGetReceivers")
    public Action1 action1 = new Action1<ZnResponseObject>() {
        @Override
        public void call(ZnResponseObject responseObj) {
            if (responseObj.getResult().equals("true")) {
                if (!CommonTextUtils.isEmpty(responseObj.getData())
                        &&!CommonTextUtils.isEmpty(JSON.parseObject(responseObj.getData()).getString("Items"))
                        ) {
                    // "Items" is itself a JSON array string inside the data object, so it is
                    // parsed a second time; an empty data string or "Items" value leaves the
                    // selection untouched.
                    List<ReceiverObject> ownerObjects = JSON.parseArray(JSON.parseObject(responseObj.getData()).getString("Items"), ReceiverObject.class);
                    List<DataDiscKey> datas = new ArrayList<>();
                    for (ReceiverObject ownerObject : ownerObjects) {
                        DataDiscKey discKey = new DataDiscKey();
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
    /**
     * Handles the reply to assignRepairOrder; on success the screen closes with no toast and no
     * list refresh.
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "eventTagsAssignRepairOrder")
    public Action1 action2 = new Action1<ZnResponseObject>() {
        @Override
        public void call(ZnResponseObject responseObj) {
            if (responseObj.getResult().equals("true")) {
               finish();
            } else {
                YSToast.showToast(mActivity, responseObj.getMessage());
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        // Without an "orderId" extra no request is sent, so no detail or receivers are loaded.
        if (getIntent().hasExtra("orderId")) {
            String  orderId = getIntent().getStringExtra("orderId");
            CustomerRepairBiz.getRepairOrder(mActivity,orderId,"eventTagsRepairGetRepairOrder");
        }
    }


    /**
     * 初始化界面
     */
    private void initView() {
        viewHolder = new CustomerRepairProcessing_DistributeViewHolder(this, this);
        viewHolder.attchToolBar(View.inflate(this, R.layout.comm_title_bar, null));
        setContentView(viewHolder.getContentView());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

    @Override
    public void didOnResume() {

    }


    @Override
    public void submit(AssignRepairOrderParam assignRepairOrderParam) {
        // action2 handles the reply.
        CustomerRepairBiz.assignRepairOrder(mActivity,assignRepairOrderParam);
    }

}
