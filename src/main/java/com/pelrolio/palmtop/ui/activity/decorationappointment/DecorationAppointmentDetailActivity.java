/*
 * Shows one decoration application loaded by order id and lets the user look up inspectors and
 * receivers and then submit a new application. Each request first shows a loading indicator and
 * calls a biz method. The reply comes back to an RxBus subscriber field on the main thread, which
 * hides the indicator, parses the JSON data with fastjson and hands the result to the view holder.
 * The view holder is built with this activity, which implements IDecorationAppointDetailImpl, so
 * getInspected, getReceivers and submit are the calls the view side can make. A Realm opened in
 * onCreate and closed in onDestroy is shared by the detail rendering and the management id lookup.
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
import com.pelrolio.palmtop.bean.model.CreateDecorationApplicationParam;
import com.pelrolio.palmtop.bean.model.DataDiscKey;
import com.pelrolio.palmtop.bean.model.DecorationDetailItemObject;
import com.pelrolio.palmtop.bean.model.OrderDealerObject;
import com.pelrolio.palmtop.bean.model.ReceiverObject;
import com.pelrolio.palmtop.bean.model.ZnResponseObject;
import com.pelrolio.palmtop.biz.DecorationBiz;
import com.pelrolio.palmtop.biz.FailOrderBiz;
import com.pelrolio.palmtop.common.BaseSwipeBackActivity;
import com.pelrolio.palmtop.common.YSToast;
import com.pelrolio.palmtop.ui.activity.decorationappointment.viewholder.DecorationAppointmentDetailViewHolder;
import com.pelrolio.palmtop.ui.activity.decorationappointment.viewholder.IDecorationAppointDetailImpl;
import com.pelrolio.palmtop.utils.CcpgRealmUtil;
import com.pelrolio.palmtop.utils.LoadingUtils;
import com.pelrolio.palmtop.utils.PreferencesUtils;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

@Route(path = "/decorationappointment/DecorationAppointmentDetailActivity")
public class DecorationAppointmentDetailActivity extends BaseSwipeBackActivity implements IDecorationAppointDetailImpl {

    private DecorationAppointmentDetailViewHolder viewHolder;
    private Realm realm;
    /**
     * Passed unchanged to setDetail; stays empty unless the intent carries a formQuery extra.
     */
    private String from = "";
    /**
     * Set only from the orderId extra and reused by getReceivers, so it stays null when the
     * activity opens without one.
     */
    private String orderId;

    public static void startActivity(Context context) {
        ActivityUtils.startActivity(context, DecorationAppointmentDetailActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        // Opened after initView and kept until onDestroy, because setDetail and getInspected both
        // read from it and it must stay open while they run.
        realm = Realm.getDefaultInstance();
        if (getIntent().hasExtra("formQuery")) {
            from = getIntent().getStringExtra("formQuery");
        }

        // Without an orderId extra no detail request is sent from here.
        if (getIntent().hasExtra("orderId")) {
            LoadingUtils.showLoading(mActivity);
            orderId = getIntent().getStringExtra("orderId");
            // The detail request needs both the logged-in user id from preferences and the order
            // id.
            String userId = PreferencesUtils.getFieldStringValue("userId");
            DecorationBiz.getDecorationApplicationUmallNew(mActivity, userId, orderId);
        }
    }

    /**
     * 初始化view
     */
    private void initView() {
        viewHolder = new DecorationAppointmentDetailViewHolder(this, this);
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


    /**
     * Handles the detail reply under tag eventTagsGetDecorationApplicationUmallNew. The result is
     * matched case-insensitively against "true". A successful reply with empty data does nothing
     * beyond hiding the indicator, a body that parses to null shows order_no_items, and a failure
     * shows the server message.
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "eventTagsGetDecorationApplicationUmallNew")
    public Action1<ZnResponseObject> action0 = new Action1<ZnResponseObject>() {
        @Override
        public void call(ZnResponseObject responseObj) {
            LoadingUtils.hidengLoading();
            if (responseObj.getResult().equalsIgnoreCase("true")) {
                if (!CommonTextUtils.isEmpty(responseObj.getData())) {
                    DecorationDetailItemObject itemObject = JSONArray.parseObject(responseObj.getData(), DecorationDetailItemObject.class);
                    if (itemObject != null) {
                        viewHolder.setDetail(itemObject, realm, from);
                    } else {
                        YSToast.showToast(mActivity, mActivity.getString(R.string.order_no_items));
                    }

                }
            } else {
                YSToast.showToast(mActivity, responseObj.getMessage());
            }
        }
    };


    /**
     * Receives the inspector list asked for by getInspected. Each OrderDealerObject becomes a
     * DataDiscKey with its user id as id and its user name as name, so two dealers give a
     * two-entry list for fillOrderDealer. A failed result or empty data is dropped without any
     * message.
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "eventTagsFailOrderGetInspected")
    public Action1<ZnResponseObject> action1 = new Action1<ZnResponseObject>() {
        @Override
        public void call(ZnResponseObject responseObj) {
            LoadingUtils.hidengLoading();
            if (responseObj.getResult().equalsIgnoreCase("true")) {
                String json = responseObj.getData();
                if (!CommonTextUtils.isEmpty(json)) {
                    List<OrderDealerObject> dealerList = JSON.parseArray(json, OrderDealerObject.class);
                    List<DataDiscKey> datas = new ArrayList<>();
                    for (OrderDealerObject dealerObject : dealerList) {
                        DataDiscKey discKey = new DataDiscKey();
                        discKey.setId(dealerObject.getUserID());
                        discKey.setName(dealerObject.getUserName());
                        datas.add(discKey);
                    }
                    viewHolder.fillOrderDealer(datas);
                }
            }
        }
    };

    /**
     * Resolves the project's management id from the local Realm before asking for inspectors. When
     * none is stored, no request is sent and the sync_pls message is shown instead, and no loading
     * indicator is shown in that case.
     */
    @Override
    public void getInspected(String projectId) {
        String managementId = CcpgRealmUtil.getManagementId(realm, projectId);
        if (!CommonTextUtils.isEmpty(managementId)) {
            LoadingUtils.showLoading(mActivity);
            FailOrderBiz.getInspected(mActivity, managementId, "");
        } else {
            YSToast.showToast(mActivity, mActivity.getString(R.string.sync_pls));
        }
    }

    /**
     * Receives the receiver list; unlike action0, the result must equal "true" exactly. The data
     * is an object whose Items field holds the array. It is parsed twice, once to test Items for
     * emptiness and once to map each receiver's ID and nick name into a DataDiscKey. Empty data or
     * an empty Items field leaves the picker untouched.
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "eventTagsCRMGetReceivers")
    public Action1<ZnResponseObject> action2 = new Action1<ZnResponseObject>() {
        @Override
        public void call(ZnResponseObject responseObj) {
            LoadingUtils.hidengLoading();
            if (responseObj.getResult().equals("true")) {
                if (!CommonTextUtils.isEmpty(responseObj.getData()) && !CommonTextUtils.isEmpty(JSON.parseObject(responseObj.getData()).getString("Items"))) {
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


    @Override
    public void getReceivers(String projId, String houseId) {
        LoadingUtils.showLoading(mActivity);
        // Order type is fixed at "1", and the order id comes from the intent.
        DecorationBiz.getReceivers(mActivity, projId, houseId, "1", orderId);
    }


    @Override
    public void submit(CreateDecorationApplicationParam createParam) {
        LoadingUtils.showLoading(mActivity);
        DecorationBiz.createDecorationApplication(mActivity, createParam);
    }

    /**
     * On success, shows order_create_success, posts refreshDecorationResList with
     * DecorationReservation on RxBus and closes the screen. On failure, the screen stays open with
     * the server message, so the entered data is kept.
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "eventTagsCreateDecorationApplication")
    public Action1<ZnResponseObject> action3 = new Action1<ZnResponseObject>() {
        @Override
        public void call(ZnResponseObject responseObj) {
            LoadingUtils.hidengLoading();
            if (responseObj.getResult().equals("true")) {
                YSToast.showToast(mActivity, mActivity.getString(R.string.order_create_success));
                RxBus.getInstance().post("DecorationReservation", "refreshDecorationResList");
                finish();
            } else {
                YSToast.showToast(mActivity, responseObj.getMessage());
            }
        }
    };

}
