/*
 * Loads a decoration appointment order so the user can handle it: pick receivers and submit an
 * approval. If an orderId extra is present, onCreate requests the detail and passes the
 * eventTagsGetDecorationApplication tag, which is also action0's subscriber tag. The view holder
 * calls getReceiver and submitApprovalNew. getReceiver builds a GetReceiversParam and remembers
 * the operate type, so the reply handler can hand it back with the receiver list. A successful
 * approval posts a list-refresh event and closes the screen.
 */
package com.pelrolio.palmtoplib.ui.activity.decorationappointment;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.ralrizo.base.RxBus.RxBus;
import com.ralrizo.base.RxBus.ThreadMode;
import com.ralrizo.base.RxBus.annotation.Subscriber;
import com.prinero.life.lib.utils.ActivityUtils;
import com.prinero.life.lib.utils.CommonTextUtils;
import com.pelrolio.palmtoplib.R;
import com.pelrolio.palmtoplib.bean.model.DataDiscKey;
import com.pelrolio.palmtoplib.bean.model.DecorationDetailItemObject;
import com.pelrolio.palmtoplib.bean.model.GetReceiversParam;
import com.pelrolio.palmtoplib.bean.model.ReceiverObject;
import com.pelrolio.palmtoplib.bean.model.SubmitApprovalNewParam;
import com.pelrolio.palmtoplib.bean.model.ZnResponseObject;
import com.pelrolio.palmtoplib.biz.CustomerAskBiz;
import com.pelrolio.palmtoplib.biz.DecorationBiz;
import com.pelrolio.palmtoplib.common.BaseSwipeBackActivity;
import com.pelrolio.palmtoplib.common.YSToast;
import com.pelrolio.palmtoplib.ui.activity.decorationappointment.viewholder.DecorationAppointmentFirstStepViewHolder;
import com.pelrolio.palmtoplib.ui.activity.decorationappointment.viewholder.IDecorationDealImpl;
import com.pelrolio.palmtoplib.utils.LoadingUtils;
import com.pelrolio.palmtoplib.utils.PreferencesUtils;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

/**
 * Reason ：装修预约二级界面
 */

public class DecorationAppointmentFirstStepActivity extends BaseSwipeBackActivity implements IDecorationDealImpl {
    /**
     * Built with this activity as its context and as its IDecorationDealImpl callback.
     */
    private DecorationAppointmentFirstStepViewHolder viewHolder;
    /**
     * Opened in onCreate, passed to the view holder with the detail, and closed in onDestroy.
     */
    private Realm realm;


    public static void startActivity(Context context) {
        ActivityUtils.startActivity(context, DecorationAppointmentFirstStepActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        realm = Realm.getDefaultInstance();
        // Without this extra no detail is loaded and orderId stays null, and getReceiver then
        // sends that null as the order id.
        if (getIntent().hasExtra("orderId")) {
            orderId = getIntent().getStringExtra("orderId");
            LoadingUtils.showLoading(this);
            DecorationBiz.getDecorationApplication(mActivity, PreferencesUtils.getFieldStringValue("userId"), orderId, "eventTagsGetDecorationApplication");
        }
    }

    private void initView() {
        viewHolder = new DecorationAppointmentFirstStepViewHolder(this, this);
        viewHolder.attchToolBar(View.inflate(this, R.layout.comm_title_bar, null));
        setContentView(viewHolder.getContentView());
    }

    @Override
    public void didOnResume() {

    }

    @Subscriber(mode = ThreadMode.MAIN, tag = "eventTagsGetDecorationApplication")
    public Action1<ZnResponseObject> action0 = new Action1<ZnResponseObject>() {
        @Override
        public void call(ZnResponseObject responseObject) {
            LoadingUtils.hidengLoading();
            if (responseObject.getResult().equalsIgnoreCase("true")) {
                if (!CommonTextUtils.isEmpty(responseObject.getData())) {
                    DecorationDetailItemObject newObject = JSONArray.parseObject(responseObject.getData(), DecorationDetailItemObject.class);
                    if (newObject != null) {
                        viewHolder.setDetail(newObject, realm);
                    } else {
                        YSToast.showToast(mActivity, mActivity.getString(R.string.order_no_items));
                    }
                }

            }
        }
    };

    @Override
    public void getReceiver(String buildingId, String houseId, String operateType) {
        // Stored for action2, since the reply itself does not say which operation the receiver
        // list was requested for.
        this.operateType = operateType;
        GetReceiversParam searchCondition = new GetReceiversParam();
        searchCondition.setProjectId(buildingId);
        searchCondition.setHouseId(houseId);
        // Only operateType "2", compared ignoring case, sets shift; for example "2" gives true,
        // while "1" or "3" give false.
        if (operateType.equalsIgnoreCase("2")){
            searchCondition.setShift(true);
        }else{
            searchCondition.setShift(false);
        }
        searchCondition.setOrderId(orderId);
        // The order type "1" and times 0 are fixed for every receiver request from this screen.
        searchCondition.setOrderType("1");
        searchCondition.setTimes(0);
        LoadingUtils.showLoading(this);
        CustomerAskBiz.getReceivers(mActivity, searchCondition);
    }

    /**
     * Holds the last operate type requested; if two requests overlap, both replies use the most
     * recent value.
     */
    private String operateType;
    @Subscriber(mode = ThreadMode.MAIN, tag = "eventTagsGetReceivers")
    public Action1<ZnResponseObject> action2 = new Action1<ZnResponseObject>() {
        @Override
        public void call(ZnResponseObject responseObject) {
            LoadingUtils.hidengLoading();
            if (responseObject.getResult().equalsIgnoreCase("true")) {

                // When the data or its Items field is empty, an empty list is still passed, so the
                // view holder is told on every successful reply.
                if (!CommonTextUtils.isEmpty(responseObject.getData()) &&
                        !CommonTextUtils.isEmpty(JSON.parseObject(responseObject.getData()).getString("Items"))) {
                    List<ReceiverObject> recivers = JSON.parseArray(JSON.parseObject(responseObject.getData()).getString("Items"), ReceiverObject.class);
                    List<DataDiscKey> keyValues = new ArrayList<>();
                    for (ReceiverObject item : recivers) {
                        DataDiscKey tmpItem = new DataDiscKey();
                        tmpItem.setId(item.getID());
                        tmpItem.setName(item.getNickName());
                        keyValues.add(tmpItem);
                    }
                    viewHolder.selectReceivers(keyValues, operateType);
                } else {
                    List<DataDiscKey> keyValues = new ArrayList<>();
                    viewHolder.selectReceivers(keyValues, operateType);
                }
            } else {
                YSToast.showToast(mActivity, responseObject.getMessage());
            }
        }
    };

    @Subscriber(mode = ThreadMode.MAIN, tag = "eventTagsCRMSubmitApprovalNew")
    public Action1<ZnResponseObject> action1 = new Action1<ZnResponseObject>() {
        @Override
        public void call(ZnResponseObject responseObject) {
            LoadingUtils.hidengLoading();
            // On success the screen posts refreshAppointList with the DecorationAppoint tag before
            // finishing. A failure keeps the screen open with the server message.
            if (responseObject.getResult().equalsIgnoreCase("true")) {
                YSToast.showToast(mActivity, mActivity.getString(R.string.deal_success));
                RxBus.getInstance().post("DecorationAppoint","refreshAppointList");
                finish();
            } else {
                YSToast.showToast(mActivity, responseObject.getMessage());
            }
        }
    };

    /**
     * Read from the intent in onCreate and reused in every receiver request.
     */
    private String orderId;

    @Override
    public void submitApprovalNew(SubmitApprovalNewParam searchCondition) {
        LoadingUtils.showLoading(this);
        DecorationBiz.submitApprovalNew(mActivity, searchCondition);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closes the instance opened in onCreate, after the superclass teardown.
        realm.close();
    }
}
