/*
 * Drives the screen for handling a repair order that is in progress. It loads dictionary lists
 * from the local Realm database into the view holder, asks the server for the order named by the
 * "orderId" extra, and sends the filled-in form for processing. Server replies arrive on the main
 * thread through RxBus subscribers keyed by event tags, and each reply handler hides the loading
 * indicator before acting. The view holder calls back into this activity through
 * ICustomerRepairProcessingImpl. The Realm instance opened in onCreate serves those callbacks
 * until onDestroy closes it.
 */
package com.pelrolio.palmtoplib.ui.activity.customerrepair;

import android.os.Bundle;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.ralrizo.base.RxBus.ThreadMode;
import com.ralrizo.base.RxBus.annotation.Subscriber;
import com.prinero.life.lib.utils.CommonTextUtils;
import com.pelrolio.palmtoplib.R;
import com.pelrolio.palmtoplib.bean.model.DataDiscKey;
import com.pelrolio.palmtoplib.bean.model.GetReceiversParam;
import com.pelrolio.palmtoplib.bean.model.ProcessRepairOrderParam;
import com.pelrolio.palmtoplib.bean.model.RepairOrderDetailCacheObject;
import com.pelrolio.palmtoplib.bean.model.RepairOrderDetailObject;
import com.pelrolio.palmtoplib.bean.model.ZnResponseObject;
import com.pelrolio.palmtoplib.biz.CustomerAskBiz;
import com.pelrolio.palmtoplib.biz.CustomerRepairBiz;
import com.pelrolio.palmtoplib.common.BaseSwipeBackActivity;
import com.pelrolio.palmtoplib.common.YSToast;
import com.pelrolio.palmtoplib.ui.activity.customerrepair.viewholder.CustomerRepairProcessing_ProcessViewHolder;
import com.pelrolio.palmtoplib.ui.activity.customerrepair.viewholder.ICustomerRepairProcessingImpl;
import com.pelrolio.palmtoplib.utils.CcpgRealmUtil;
import com.pelrolio.palmtoplib.utils.LoadingUtils;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

/**
 * 客户报修of报修中---办理报修
 */
public class CustomerRepairProcessing_ProcessActivity extends BaseSwipeBackActivity implements ICustomerRepairProcessingImpl {
    /**
     * Built in initView; it receives every list and the order detail, and its callbacks land in
     * the interface methods below.
     */
    private CustomerRepairProcessing_ProcessViewHolder viewHolder;
    /**
     * Opened in onCreate and closed in onDestroy; getSubTypes reads from it, so it must stay open
     * while the screen can call back.
     */
    private Realm realm;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Realm is opened before any dictionary query is made.
        realm = Realm.getDefaultInstance();
        initView();
        List<DataDiscKey> mainTypes = CcpgRealmUtil.getRepairMainTypes(realm);
        // Without repair main types nothing else is loaded, not even the order, so the user is
        // only told to sync the dictionary first.
        if (mainTypes == null || mainTypes.size() == 0) {
            YSToast.showToast(mActivity, "请先同步数据库字典!");
        } else {
            viewHolder.setMainTypes(mainTypes);
            // The order fetch is optional; without the extra the form stays blank, but the
            // property and pay-type lists are still set.
            if (getIntent().hasExtra("orderId")) {
                String orderId = getIntent().getStringExtra("orderId");
                LoadingUtils.showLoading(mActivity);
                // The reply comes back under this tag and is handled by action0, which also hides
                // the loading indicator shown just above.
                CustomerRepairBiz.getRepairOrder(mActivity, orderId, "eventTagsRepairGetRepairOrder");
            }
            List<DataDiscKey> propertys = CcpgRealmUtil.getRepairProperty(realm);
            viewHolder.setPropertys(propertys);
            viewHolder.setPayTime();
            // Pay types are a fixed two-item list rather than a Realm query: id "cash" and id
            // "bank", with names from string resources.
            List<DataDiscKey> typeKeys = new ArrayList<>();
            DataDiscKey cash = new DataDiscKey();
            cash.setName(getString(R.string.cash));
            cash.setId("cash");
            DataDiscKey bank = new DataDiscKey();
            bank.setName(getString(R.string.bank));
            bank.setId("bank");
            typeKeys.add(cash);
            typeKeys.add(bank);
            viewHolder.setPayTypes(typeKeys);
        }
    }

    private void initView() {
        viewHolder = new CustomerRepairProcessing_ProcessViewHolder(this, this);
        View toolbar = View.inflate(this, R.layout.comm_title_bar, null);
        viewHolder.attchToolBar(toolbar);
        setContentView(viewHolder.getContentView());
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        realm.close();
    }

    @Override
    public void cacheObj(RepairOrderDetailCacheObject cacheObject) {

    }

    @Override
    public void getSubTypes(String parentId) {
        // Called from the view holder with a parent id; it queries the children of parentId from
        // the shared Realm and pushes them back to the view holder.
        List<DataDiscKey> subs = CcpgRealmUtil.getRepairSubTypes(realm, parentId);
        viewHolder.setSubTypes(subs);
    }

    @Override
    public void getReceivers(GetReceiversParam param) {

    }

    @Override
    public void didOnResume() {

    }

    @Override
    public void submit(ProcessRepairOrderParam param) {
        // The loading indicator is hidden by action2 when the reply tagged
        // "eventTagsProcessRepairOrder" arrives.
        LoadingUtils.showLoading(mActivity);
        CustomerRepairBiz.processRepairOrder(mActivity, param);
    }

    @Override
    public void shiftRepairOrder(String orderId, String receiver) {

    }

    @Override
    public void commitImg(ArrayList<String> imgs) {

    }

    /**
     * Handles the order fetched in onCreate. On success it parses the JSON data into
     * RepairOrderDetailObject, requests receivers for that house and project with order type "4",
     * and fills the form. Empty data does nothing, and a failed result shows the server message.
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "eventTagsRepairGetRepairOrder")
    public Action1 action0 = new Action1<ZnResponseObject>() {
        @Override
        public void call(ZnResponseObject obj) {
            LoadingUtils.hidengLoading();
            if (obj.getResult().equals("true")) {
                //RepairGetRepairOrder
                if (!CommonTextUtils.isEmpty(obj.getData())) {
                    RepairOrderDetailObject detail = JSON.parseObject(obj.getData(), RepairOrderDetailObject.class);
                    if (detail != null) {
                        //刷新receivers
                        GetReceiversParam param = new GetReceiversParam();
                        param.setHouseId(detail.getHouseInfoId());
                        param.setProjectId(detail.getProjectId());
                        param.setShift(false);
                        param.setOrderType("4");
                        // UnsatisfyTimes is text: an empty value becomes 0, and any other value
                        // must parse as a decimal integer, e.g. "2" gives times 2.
                        if (!CommonTextUtils.isEmpty(detail.getUnsatisfyTimes())) {
                            param.setTimes(Integer.parseInt(detail.getUnsatisfyTimes()));
                        } else {
                            param.setTimes(0);
                        }
                        CustomerAskBiz.getReceivers(mActivity, param);

                        viewHolder.setDetail(detail);
                    }
                }
            } else {
                YSToast.showToast(mActivity, obj.getMessage());
            }
        }
    };

    /**
     * Result of submit: success closes the screen, while failure keeps the form open and shows the
     * server message.
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "eventTagsProcessRepairOrder")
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
