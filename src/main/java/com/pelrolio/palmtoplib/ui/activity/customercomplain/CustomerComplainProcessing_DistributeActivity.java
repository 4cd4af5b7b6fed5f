/*
 * Screen for assigning a complaint order that is waiting to be distributed. With an orderId extra,
 * onCreate requests the order detail. action0 shows that detail and, from the same detail,
 * requests candidate receivers, whose reply action1 turns into a selectable list. The view holder
 * receives this activity as its ICustomerComplainReceiveImpl and calls submit with the assignment,
 * and action2 closes the screen on success. The Realm opened in onCreate serves only the
 * evaluation-name lookup and is closed in onDestroy.
 */
package com.pelrolio.palmtoplib.ui.activity.customercomplain;

import android.os.Bundle;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.ralrizo.base.RxBus.ThreadMode;
import com.ralrizo.base.RxBus.annotation.Subscriber;
import com.prinero.life.lib.utils.CommonTextUtils;
import com.pelrolio.palmtoplib.R;
import com.pelrolio.palmtoplib.bean.model.AssignComplainOrderParam;
import com.pelrolio.palmtoplib.bean.model.ComplainOrderDetailObject;
import com.pelrolio.palmtoplib.bean.model.DataDiscKey;
import com.pelrolio.palmtoplib.bean.model.GetReceiversParam;
import com.pelrolio.palmtoplib.bean.model.ReceiverObject;
import com.pelrolio.palmtoplib.bean.model.ZnResponseObject;
import com.pelrolio.palmtoplib.biz.CustomerAskBiz;
import com.pelrolio.palmtoplib.biz.CustomerComplainBiz;
import com.pelrolio.palmtoplib.common.BaseSwipeBackActivity;
import com.pelrolio.palmtoplib.common.YSToast;
import com.pelrolio.palmtoplib.ui.activity.customercomplain.viewholder.CustomerComplainProcessing_DistributeViewHolder;
import com.pelrolio.palmtoplib.ui.activity.customercomplain.viewholder.ICustomerComplainReceiveImpl;
import com.pelrolio.palmtoplib.utils.CcpgRealmUtil;
import com.pelrolio.palmtoplib.utils.LoadingUtils;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

/**
 * @Description:待分配投诉单，分配单据
 */
public class CustomerComplainProcessing_DistributeActivity extends BaseSwipeBackActivity implements ICustomerComplainReceiveImpl {

    private CustomerComplainProcessing_DistributeViewHolder viewHolder;
    private Realm realm;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        realm = Realm.getDefaultInstance();
        initView();

        // Without an orderId extra nothing is loaded and the form stays empty.
        if (getIntent().hasExtra("orderId")) {
            LoadingUtils.showLoading(mActivity);
            String orderId = getIntent().getStringExtra("orderId");
            CustomerComplainBiz.getComplaintOrder(mActivity, orderId, "eventTagsGetDistributeComplaintOrder");
        }
    }

    private void initView() {
        viewHolder = new CustomerComplainProcessing_DistributeViewHolder(this, this);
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
    public void submit(AssignComplainOrderParam param) {
        LoadingUtils.showLoading(mActivity);
        CustomerComplainBiz.assignComplaintOrder(mActivity, param);
    }

    @Subscriber(mode = ThreadMode.MAIN, tag = "eventTagsGetDistributeComplaintOrder")
    public Action1 action0 = new Action1<ZnResponseObject>() {
        @Override
        public void call(ZnResponseObject responseObject) {
            LoadingUtils.hidengLoading();
            if (responseObject.getResult().equals("true")) {
                if (!(CommonTextUtils.isEmpty(responseObject.getData()))) {
                    ComplainOrderDetailObject detail = JSON.parseObject(responseObject.getData(), ComplainOrderDetailObject.class);
                    if (detail != null) {
                        // The receiver query is scoped to the order's house and project, with
                        // shift false and order type "4" as fixed values.
                        GetReceiversParam param = new GetReceiversParam();
                        param.setHouseId(detail.getHouseInfoId());
                        param.setProjectId(detail.getProjectId());
                        param.setShift(false);
                        param.setOrderType("4");
                        // UnsatisfyTimes arrives as text: "2" becomes 2, and a null or empty value
                        // becomes 0.
                        if (!CommonTextUtils.isEmpty(detail.getUnsatisfyTimes())) {
                            param.setTimes(Integer.parseInt(detail.getUnsatisfyTimes()));
                        } else {
                            param.setTimes(0);
                        }
                        // Fired before the detail is shown; its reply goes to action1, which
                        // leaves the loading indicator alone because it was already hidden above.
                        CustomerAskBiz.getReceivers(mActivity, param);
                        List<DataDiscKey> evaluationList = CcpgRealmUtil.getEvaluationList(realm);
                        String eText = "";
                        // Each evaluation entry whose id equals the order's evaluate code sets
                        // evaluateText. With no match it stays unset, and a null list means no
                        // lookup.
                        for(DataDiscKey key : evaluationList != null ? evaluationList : new ArrayList<DataDiscKey>()){
                            if(detail.getEvaluate() != null && detail.getEvaluate().equals(key.getId())){
                                eText = key.getName();
                                detail.setEvaluateText(eText);
                            }
                        }
                        viewHolder.setDetail(detail);
                    }
                }
            } else {
                YSToast.showToast(mActivity, responseObject.getMessage());
            }
        }
    };

    @Subscriber(mode = ThreadMode.MAIN, tag = "eventTagsGetReceivers")
    public Action1 action1 = new Action1<ZnResponseObject>() {
        @Override
        public void call(ZnResponseObject responseObject) {
            if (responseObject.getResult().equals("true")) {
                if (!(CommonTextUtils.isEmpty(responseObject.getData()))) {
                    JSONObject data = JSON.parseObject(responseObject.getData());
                    // Receivers sit under the "Items" key of the data object; a missing or empty
                    // Items leaves the selector unfilled.
                    if (!(CommonTextUtils.isEmpty(data.getString("Items")))) {
                        List<ReceiverObject> receivers = JSON.parseArray(data.getString("Items"), ReceiverObject.class);
                        List<DataDiscKey> tempList = new ArrayList<>();
                        // Each receiver becomes a DataDiscKey with its ID as id and its nickname
                        // as name, the type selectReceivers takes.
                        for (ReceiverObject obj : receivers) {
                            DataDiscKey key = new DataDiscKey();
                            key.setId(obj.getID());
                            key.setName(obj.getNickName());
                            tempList.add(key);
                        }
                        viewHolder.selectReceivers(tempList);
                    }
                }
            } else {
                YSToast.showToast(mActivity, responseObject.getMessage());
            }
        }
    };

    @Subscriber(mode = ThreadMode.MAIN, tag = "eventTagsAssignComplaintOrder")
    public Action1 action2 = new Action1<ZnResponseObject>() {
        @Override
        public void call(ZnResponseObject responseObject) {
            LoadingUtils.hidengLoading();
            // Success just closes the screen with no toast or refresh event; failure keeps it open
            // and shows the server message.
            if (responseObject.getResult().equals("true")) {
                CustomerComplainProcessing_DistributeActivity.this.finish();
            } else {
                YSToast.showToast(mActivity, responseObject.getMessage());
            }
        }
    };

}
