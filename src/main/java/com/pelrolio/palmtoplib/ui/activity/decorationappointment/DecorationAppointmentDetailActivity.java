/*
 * Loads one decoration appointment order, fills the dealer and receiver choices, and sends a new
 * decoration application. If an orderId extra is present, onCreate builds the view holder, opens a
 * Realm instance and requests the order detail. The view holder can then trigger getInspected,
 * getReceivers and submit, and each of these shows the loading indicator and starts a request.
 * Each reply lands in an Action1 field subscribed on the main thread to an RxBus tag. That handler
 * hides the indicator, checks the result flag and hands parsed data back to the view holder. The
 * Realm instance lives from onCreate to onDestroy and is shared with the view holder.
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
import com.pelrolio.palmtoplib.bean.model.CreateDecorationApplicationParam;
import com.pelrolio.palmtoplib.bean.model.DataDiscKey;
import com.pelrolio.palmtoplib.bean.model.DecorationDetailItemObject;
import com.pelrolio.palmtoplib.bean.model.OrderDealerObject;
import com.pelrolio.palmtoplib.bean.model.ReceiverObject;
import com.pelrolio.palmtoplib.bean.model.ZnResponseObject;
import com.pelrolio.palmtoplib.biz.DecorationBiz;
import com.pelrolio.palmtoplib.biz.FailOrderBiz;
import com.pelrolio.palmtoplib.common.BaseSwipeBackActivity;
import com.pelrolio.palmtoplib.common.YSToast;
import com.pelrolio.palmtoplib.ui.activity.decorationappointment.viewholder.DecorationAppointmentDetailViewHolder;
import com.pelrolio.palmtoplib.ui.activity.decorationappointment.viewholder.IDecorationAppointDetailImpl;
import com.pelrolio.palmtoplib.utils.CcpgRealmUtil;
import com.pelrolio.palmtoplib.utils.LoadingUtils;
import com.pelrolio.palmtoplib.utils.PreferencesUtils;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

/**
 * Reason ：装修预约列表详情通用界面
 */
public class DecorationAppointmentDetailActivity extends BaseSwipeBackActivity implements IDecorationAppointDetailImpl {
    /**
     * Built with this activity both as its context and as its IDecorationAppointDetailImpl
     * callback; every reply handler writes into it.
     */
    private DecorationAppointmentDetailViewHolder viewHolder;
    /**
     * Opened in onCreate and closed in onDestroy; it is passed to the view holder with the detail
     * and used for the management-id lookup, so it must stay open while the screen lives.
     */
    private Realm realm;

    /**
     * Holds the "formQuery" extra, or stays empty when that extra is absent; it is passed
     * unchanged to setDetail.
     */
    private String from = "";
    /**
     * Set only when the "orderId" extra exists and reused by getReceivers, so it stays null if the
     * screen was opened without it.
     */
    private String orderId;

    /**
     * Starts the screen with no extras, so onCreate sends no detail request and the screen stays
     * unfilled.
     */
    public static void startActivity(Context context) {
        ActivityUtils.startActivity(context, DecorationAppointmentDetailActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The view holder must exist before any reply arrives, because every handler writes into
        // it.
        initView();
        realm = Realm.getDefaultInstance();
        if (getIntent().hasExtra("formQuery")){
            from = getIntent().getStringExtra("formQuery");
        }

        if (getIntent().hasExtra("orderId")){
            // The indicator shown here is hidden again in action0 when the detail reply comes
            // back.
            LoadingUtils.showLoading(mActivity);
            orderId = getIntent().getStringExtra("orderId");
            DecorationBiz.getDecorationApplicationUmallNew(mActivity, PreferencesUtils.getFieldStringValue("userId"),orderId);
        }
    }

    @Override
    public void didOnResume() {

    }

    private void initView() {
        viewHolder = new DecorationAppointmentDetailViewHolder(this, this);
        viewHolder.attchToolBar(View.inflate(this, R.layout.comm_title_bar, null));
        setContentView(viewHolder.getContentView());
    }

    @Subscriber(mode = ThreadMode.MAIN, tag = "eventTagsGetDecorationApplicationUmallNew")
    public Action1<ZnResponseObject> action0 = new Action1<ZnResponseObject>() {
        @Override
        public void call(ZnResponseObject responseObject) {
            LoadingUtils.hidengLoading();
            // The result flag is compared ignoring case. A true result with empty data changes
            // nothing on screen, and a parse that yields null shows the no-items toast.
            if (responseObject.getResult().equalsIgnoreCase("true")) {
                if (!CommonTextUtils.isEmpty(responseObject.getData())) {
                    DecorationDetailItemObject newObject = JSONArray.parseObject(responseObject.getData(), DecorationDetailItemObject.class);
                    if (newObject != null) {
                        viewHolder.setDetail(newObject, realm, from);
                    } else {
                        YSToast.showToast(mActivity, mActivity.getString(R.string.order_no_items));
                    }
                }

            } else {
                YSToast.showToast(mActivity, responseObject.getMessage());
            }
        }
    };
    @Subscriber(mode = ThreadMode.MAIN, tag = "eventTagsFailOrderGetInspected")
    public Action1<ZnResponseObject> action1 = new Action1<ZnResponseObject>() {
        @Override
        public void call(ZnResponseObject responseObject) {
            LoadingUtils.hidengLoading();
            if (responseObject.getResult().equalsIgnoreCase("true")) {
                String data = responseObject.getData();
                if (!CommonTextUtils.isEmpty(data)) {
                    // Each dealer becomes a DataDiscKey with its user ID as id and its user name
                    // as name, keeping the server order. Empty data or a false result leaves the
                    // dealer list untouched and shows no message.
                    List<OrderDealerObject> dealers = JSON.parseArray(data, OrderDealerObject.class);
                    List<DataDiscKey> keyValues = new ArrayList<>();
                    for (OrderDealerObject item : dealers) {
                        DataDiscKey tmpItem = new DataDiscKey();
                        tmpItem.setId(item.getUserID());
                        tmpItem.setName(item.getUserName());
                        keyValues.add(tmpItem);
                    }
                    viewHolder.fillOrderDealer(keyValues);
                }
            }
        }
    };

    @Override
    public void getInspected(String buildingId) {
        // The management id is looked up in the local Realm data for this building. If it comes
        // back empty, no request is sent and the sync_pls message is shown instead.
        String lhsGroupCode = CcpgRealmUtil.getManagementId(realm,buildingId);
        if (!CommonTextUtils.isEmpty(lhsGroupCode)){
            LoadingUtils.showLoading(mActivity);
            FailOrderBiz.getInspected(mActivity, lhsGroupCode, "");
        }else{
            YSToast.showToast(mActivity, mActivity.getString(R.string.sync_pls));
        }
    }

    @Subscriber(mode = ThreadMode.MAIN, tag = "eventTagsCRMGetReceivers")
    public Action1<ZnResponseObject> action2 = new Action1<ZnResponseObject>() {
        @Override
        public void call(ZnResponseObject responseObject) {
            LoadingUtils.hidengLoading();
            if (responseObject.getResult().equals("true")) {

                // Receivers are read from the Items field of the data object. If the data or Items
                // is empty, selectReceivers is not called at all.
                if (!CommonTextUtils.isEmpty(responseObject.getData()) &&
                        !CommonTextUtils.isEmpty(JSON.parseObject(responseObject.getData()).getString("Items"))) {
                    List<ReceiverObject> recivers = JSON.parseArray(JSON.parseObject(responseObject.getData()).getString("Items"), ReceiverObject.class);
                    List<DataDiscKey> keyValues = new ArrayList<>();
                    // If converting one receiver throws, the loop stops there and the entries
                    // built so far are still passed to selectReceivers.
                    try {
                        for (ReceiverObject item : recivers) {
                            DataDiscKey tmpItem = new DataDiscKey();
                            tmpItem.setId(item.getID());
                            tmpItem.setName(item.getNickName());
                            keyValues.add(tmpItem);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    viewHolder.selectReceivers(keyValues);
                }

            } else {
                YSToast.showToast(mActivity, responseObject.getMessage());
            }
        }
    };

    @Override
    public void getReceivers(String buildingId, String houseId) {
        LoadingUtils.showLoading(mActivity);
        // Receivers are requested with the fixed order type "1" and the orderId taken from the
        // intent.
        DecorationBiz.getReceivers(mActivity, buildingId, houseId,"1", orderId);
    }

    @Subscriber(mode = ThreadMode.MAIN, tag = "eventTagsCreateDecorationApplication")
    public Action1<ZnResponseObject> action3 = new Action1<ZnResponseObject>() {
        @Override
        public void call(ZnResponseObject responseObject) {
            LoadingUtils.hidengLoading();
            // On success the screen posts refreshDecorationResList with the DecorationReservation
            // tag and closes. On failure it stays open and shows the server message.
            if (responseObject.getResult().equals("true")) {
                YSToast.showToast(mActivity, mActivity.getString(R.string.order_create_success));
                RxBus.getInstance().post("DecorationReservation","refreshDecorationResList");
                finish();
            } else {
                YSToast.showToast(mActivity, responseObject.getMessage());
            }
        }
    };

    @Override
    public void submit(CreateDecorationApplicationParam searchCondition) {
        LoadingUtils.showLoading(mActivity);
        DecorationBiz.createDecorationApplication(mActivity,searchCondition);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closes the instance opened in onCreate; onCreate always runs before this, so realm is
        // set here.
        realm.close();
    }
}
