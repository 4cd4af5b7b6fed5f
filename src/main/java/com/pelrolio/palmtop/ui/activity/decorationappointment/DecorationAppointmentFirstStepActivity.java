/*
 * Loads a decoration application by order id and lets the user fetch receivers and submit an
 * approval decision. Requests go out through DecorationBiz and CustomerAskBiz after a loading
 * indicator is shown. The RxBus subscriber fields then hide it, check the result and pass data to
 * the view holder. getReceiver stores operateType before sending its request, and action2 hands
 * that value back to selectReceivers when the reply arrives. The Realm lives from onCreate to
 * onDestroy and is used here only to render the detail.
 */
package com.pelrolio.palmtop.ui.activity.decorationappointment;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.ralrizo.base.RxBus.RxBus;
import com.ralrizo.base.RxBus.ThreadMode;
import com.ralrizo.base.RxBus.annotation.Subscriber;
import com.prinero.life.lib.utils.ActivityUtils;
import com.prinero.life.lib.utils.CommonTextUtils;
import com.pelrolio.palmtop.R;
import com.pelrolio.palmtop.bean.model.DataDiscKey;
import com.pelrolio.palmtop.bean.model.DecorationDetailItemObject;
import com.pelrolio.palmtop.bean.model.GetReceiversParam;
import com.pelrolio.palmtop.bean.model.ReceiverObject;
import com.pelrolio.palmtop.bean.model.SubmitApprovalNewParam;
import com.pelrolio.palmtop.bean.model.ZnResponseObject;
import com.pelrolio.palmtop.biz.CustomerAskBiz;
import com.pelrolio.palmtop.biz.DecorationBiz;
import com.pelrolio.palmtop.common.BaseSwipeBackActivity;
import com.pelrolio.palmtop.common.YSToast;
import com.pelrolio.palmtop.ui.activity.decorationappointment.viewholder.DecorationAppointmentFirstStepViewHolder;
import com.pelrolio.palmtop.ui.activity.decorationappointment.viewholder.IDecorationDealImpl;
import com.pelrolio.palmtop.utils.LoadingUtils;
import com.pelrolio.palmtop.utils.PreferencesUtils;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

@Route(path = "/decorationappointment/DecorationAppointmentFirstStepActivity")
public class DecorationAppointmentFirstStepActivity extends BaseSwipeBackActivity implements IDecorationDealImpl {

    private DecorationAppointmentFirstStepViewHolder viewHolder;

    public static void startActivity(Context context) {
        ActivityUtils.startActivity(context, DecorationAppointmentFirstStepActivity.class);
    }

    private Realm realm;
    private String orderId;
    /**
     * Last operation type passed to getReceiver; action2 reads it back so the view holder can tell
     * which operation the receivers are for.
     */
    private String operateType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        realm = Realm.getDefaultInstance();
        // Without an orderId extra no detail request is sent, and orderId stays null for later
        // receiver requests.
        if (getIntent().hasExtra("orderId")) {
            orderId = getIntent().getStringExtra("orderId");
            LoadingUtils.showLoading(this);
            String userId = PreferencesUtils.getFieldStringValue("userId");
            // The tag passed here matches the one on the action0 subscriber, which is how the
            // reply reaches this screen.
            DecorationBiz.getDecorationApplication(mActivity, userId, orderId, "eventTagsGetDecorationApplication");
        }

    }

    /**
     * 初始化view
     */
    private void initView() {
        viewHolder = new DecorationAppointmentFirstStepViewHolder(this, this);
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
    public void getReceiver(String projId, String houseId, String operateType) {
        this.operateType = operateType;
        GetReceiversParam getReceiversParam = new GetReceiversParam();
        getReceiversParam.setProjectId(projId);
        getReceiversParam.setHouseId(houseId);
        // Operation type "2" sets shift to true, and any other value, for example "1", sends
        // false.
        if (operateType.equalsIgnoreCase("2")) {
            getReceiversParam.setShift(true);
        } else {
            getReceiversParam.setShift(false);
        }
        getReceiversParam.setOrderId(orderId);
        // Order type "1" and times 0 are fixed for this screen.
        getReceiversParam.setOrderType("1");
        getReceiversParam.setTimes(0);
        LoadingUtils.showLoading(this);
        CustomerAskBiz.getReceivers(mActivity, getReceiversParam);
    }


    /**
     * Handles the approval submission reply. On success it shows deal_success, posts
     * refreshAppointList with DecorationAppoint on RxBus and finishes. On failure it shows the
     * server message and stays open.
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "eventTagsCRMSubmitApprovalNew")
    public Action1<ZnResponseObject> action1 = new Action1<ZnResponseObject>() {
        @Override
        public void call(ZnResponseObject responseObj) {
            LoadingUtils.hidengLoading();
            if (responseObj.getResult().equalsIgnoreCase("true")) {
                YSToast.showToast(mActivity, mActivity.getString(R.string.deal_success));
                RxBus.getInstance().post("DecorationAppoint", "refreshAppointList");
                finish();
            } else {
                YSToast.showToast(mActivity, responseObj.getMessage());
            }
        }
    };


    /**
     * Unlike the detail screen, a successful reply with empty data or an empty Items field still
     * calls selectReceivers with an empty list. The view therefore gets an answer for the chosen
     * operateType on every successful reply.
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "eventTagsGetReceivers")
    public Action1<ZnResponseObject> action2 = new Action1<ZnResponseObject>() {
        @Override
        public void call(ZnResponseObject responseObj) {
            LoadingUtils.hidengLoading();
            if (responseObj.getResult().equalsIgnoreCase("true")) {
                if (!CommonTextUtils.isEmpty(responseObj.getData()) && !CommonTextUtils.isEmpty(JSON.parseObject(responseObj.getData()).getString("Items"))) {
                    List<ReceiverObject> ownerObjects = JSON.parseArray(JSON.parseObject(responseObj.getData()).getString("Items"), ReceiverObject.class);
                    List<DataDiscKey> datas = new ArrayList<>();
                    for (ReceiverObject ownerObject : ownerObjects) {
                        DataDiscKey discKey = new DataDiscKey();
                        discKey.setId(ownerObject.getID());
                        discKey.setName(ownerObject.getNickName());
                        datas.add(discKey);
                    }
                    viewHolder.selectReceivers(datas, operateType);
                } else {
                    List<DataDiscKey> datas = new ArrayList<>();
                    viewHolder.selectReceivers(datas, operateType);
                }
            } else {
                YSToast.showToast(mActivity, responseObj.getMessage());
            }
        }
    };


    /**
     * A failed result is ignored apart from hiding the indicator, and an empty body shows nothing.
     * A body that parses to null shows order_no_items; otherwise the detail is rendered with the
     * shared Realm.
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "eventTagsGetDecorationApplication")
    public Action1<ZnResponseObject> action0 = new Action1<ZnResponseObject>() {
        @Override
        public void call(ZnResponseObject responseObj) {
            LoadingUtils.hidengLoading();
            if (responseObj.getResult().equalsIgnoreCase("true")) {
                if (!CommonTextUtils.isEmpty(responseObj.getData())) {
                    DecorationDetailItemObject itemObject = JSONArray.parseObject(responseObj.getData(), DecorationDetailItemObject.class);
                    if (itemObject != null) {
                        viewHolder.setDetail(itemObject, realm);
                    } else {
                        YSToast.showToast(mActivity, mActivity.getString(R.string.order_no_items));
                    }

                }
            }
        }
    };

    @Override
    public void submitApprovalNew(SubmitApprovalNewParam param) {
        // The result arrives in action1 under tag eventTagsCRMSubmitApprovalNew.
        LoadingUtils.showLoading(this);
        DecorationBiz.submitApprovalNew(mActivity, param);
    }
}
