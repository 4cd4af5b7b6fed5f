/*
 * Drives the first step of a decoration acceptance. On creation it builds the view holder and
 * reads the optional "fromQuery" and "orderId" extras. When an order id is present it shows a
 * loading indicator and requests the order detail. Replies arrive on the main thread through three
 * RxBus subscriber fields, each matched by its event tag, and each hides the loading indicator
 * before updating the view holder or showing a toast. The view holder calls back into getReceivers
 * and createCheckRegisterNew, and both start loading before firing requests. getReceivers reuses
 * the orderId stored in onCreate, which stays null when the extra is absent.
 */
package com.pelrolio.palmtop.ui.activity.decorationaccept;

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
import com.pelrolio.palmtop.bean.model.CreateCheckRegisterNewParam;
import com.pelrolio.palmtop.bean.model.DataDiscKey;
import com.pelrolio.palmtop.bean.model.DecorationAcceptDetailObject;
import com.pelrolio.palmtop.bean.model.GetReceiversParam;
import com.pelrolio.palmtop.bean.model.ReceiverObject;
import com.pelrolio.palmtop.bean.model.ZnResponseObject;
import com.pelrolio.palmtop.biz.CustomerAskBiz;
import com.pelrolio.palmtop.biz.DecorationBiz;
import com.pelrolio.palmtop.common.BaseSwipeBackActivity;
import com.pelrolio.palmtop.common.YSToast;
import com.pelrolio.palmtop.ui.activity.decorationaccept.viewholder.DecorationAcceptFirstStepViewHolder;
import com.pelrolio.palmtop.ui.activity.decorationaccept.viewholder.IDecorationAcceptBookImpl;
import com.pelrolio.palmtop.utils.LoadingUtils;
import com.pelrolio.palmtop.utils.PreferencesUtils;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

/**
 * 装修验收第一步
 */

@Route(path = "/decorationaccept/DecorationAcceptFirstStepActivity")
public class DecorationAcceptFirstStepActivity extends BaseSwipeBackActivity implements IDecorationAcceptBookImpl {

    private DecorationAcceptFirstStepViewHolder viewHolder;
    /**
     * Defaults to an empty string, so setDetail is given a non-null value when the "fromQuery"
     * extra is missing.
     */
    private String from = "";
    private String orderId;

    /**
     * Starts the screen without extras, so onCreate sends no detail request and orderId stays
     * null.
     */
    public static void startActivity(Context context) {
        ActivityUtils.startActivity(context, DecorationAcceptFirstStepActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The view holder is created before any request is sent, so it already exists when action0
        // later calls setDetail on it.
        initView();
        if (getIntent().hasExtra("fromQuery"))
            from = getIntent().getStringExtra("fromQuery");
        if (getIntent().hasExtra("orderId")) {
            orderId = getIntent().getStringExtra("orderId");
            LoadingUtils.showLoading(mActivity);
            // The reply to this request is expected under the
            // "eventTagsCRMGetCheckRegisterUmallNew" tag that action0 subscribes to, and action0
            // is what hides this loading indicator.
            DecorationBiz.getCheckRegisterUmallNew(this.mActivity, PreferencesUtils.getFieldStringValue("userId"), orderId);
        }
    }

    private void initView() {
        viewHolder = new DecorationAcceptFirstStepViewHolder(this, this);
        // The toolbar is attached to the view holder before its content view is installed as the
        // activity layout.
        viewHolder.attchToolBar(View.inflate(this, R.layout.comm_title_bar, null));
        setContentView(viewHolder.getContentView());
    }


    /**
     * The loading indicator is hidden first, whatever the outcome. A result other than "true"
     * (checked ignoring case) or an empty data string leaves the screen unchanged with no message.
     * A data string that parses to null shows the "no items" toast instead.
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "eventTagsCRMGetCheckRegisterUmallNew")
    public Action1 action0 = new Action1<ZnResponseObject>() {
        @Override
        public void call(ZnResponseObject responseObj) {
            LoadingUtils.hidengLoading();
            if (responseObj.getResult().equalsIgnoreCase("true")) {
                if (!CommonTextUtils.isEmpty(responseObj.getData())) {
                    // Parses the data as a single JSON object through the static parseObject that
                    // JSONArray inherits from JSON.
                    DecorationAcceptDetailObject itemObject = JSONArray.parseObject(responseObj.getData(), DecorationAcceptDetailObject.class
                    );
                    if (itemObject != null) {
                        viewHolder.setDetail(itemObject, from);
                    } else {
                        YSToast.showToast(mActivity, mActivity.getString(R.string.order_no_items));
                    }
                }
            }
        }
    };

    /**
     * Maps the receivers reply to selectable keys. The data is parsed as an object whose "Items"
     * string holds an array. Each ReceiverObject becomes a DataDiscKey with its ID as the id and
     * its NickName as the name, keeping the order: two items give two keys. Empty data or empty
     * Items still calls selectReceivers with an empty list. A failed result shows the server
     * message.
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "eventTagsGetReceivers")
    public Action1 action1 = new Action1<ZnResponseObject>() {
        @Override
        public void call(ZnResponseObject responseObj) {
            LoadingUtils.hidengLoading();
            if (responseObj.getResult().equalsIgnoreCase("true")) {
                if (!CommonTextUtils.isEmpty(responseObj.getData())
                        && !CommonTextUtils.isEmpty(JSON.parseObject(responseObj.getData()).getString("Items"))) {
                    List<ReceiverObject> ownerObjects = JSON.parseArray(JSON.parseObject(responseObj.getData()).getString("Items"), ReceiverObject.class);
                    List<DataDiscKey> datas = new ArrayList<>();
                    for (ReceiverObject ownerObject : ownerObjects) {
                        DataDiscKey discKey = new DataDiscKey();
                        discKey.setId(ownerObject.getID());
                        discKey.setName(ownerObject.getNickName());
                        datas.add(discKey);
                    }
                    viewHolder.selectReceivers(datas);
                } else {
                    List<DataDiscKey> datas = new ArrayList<>();
                    viewHolder.selectReceivers(datas);
                }
            } else {
                YSToast.showToast(mActivity, responseObj.getMessage());
            }
        }
    };

    /**
     * On success it toasts, posts the "Decoration"/"refreshDecorationResList" event so that
     * subscribers to it can refresh, and then closes this screen. On failure it shows the server
     * message and keeps the form open.
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "eventTagsCRMCreateCheckRegisterNew")
    public Action1 action2 = new Action1<ZnResponseObject>() {
        @Override
        public void call(ZnResponseObject responseObj) {
            LoadingUtils.hidengLoading();
            if (responseObj.getResult().equalsIgnoreCase("true")) {
                YSToast.showToast(mActivity, mActivity.getString(R.string.order_create_success));
                RxBus.getInstance().post("Decoration", "refreshDecorationResList");
                finish();
            } else {
                YSToast.showToast(mActivity, responseObj.getMessage());
            }
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void didOnResume() {

    }


    /**
     * 根据项目和房屋获取接收人
     */
    @Override
    public void getReceivers(String projId, String houseId) {
        // Shift, order type "2" and times 0 are fixed here. Only the project, the house and the
        // orderId taken from the intent vary between calls.
        LoadingUtils.showLoading(mActivity);
        GetReceiversParam getReceiversParam = new GetReceiversParam();
        getReceiversParam.setProjectId(projId);
        getReceiversParam.setHouseId(houseId);
        getReceiversParam.setShift(false);
        getReceiversParam.setOrderType("2");
        getReceiversParam.setOrderId(orderId);
        getReceiversParam.setTimes(0);
        CustomerAskBiz.getReceivers(mActivity, getReceiversParam);
    }

    /**
     * 创建装修验收
     */
    @Override
    public void createCheckRegisterNew(CreateCheckRegisterNewParam createParam) {
        // The loading indicator is hidden again by action2, which subscribes to the creation reply
        // tag.
        LoadingUtils.showLoading(mActivity);
        DecorationBiz.createCheckRegisterNew(mActivity, createParam);
    }

}
