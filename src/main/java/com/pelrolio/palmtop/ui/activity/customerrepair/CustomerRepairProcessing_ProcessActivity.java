/*
 * Screen for processing a repair work order. onCreate opens a Realm, fills the view holder's
 * pickers from dictionary data stored there and, when an "orderId" extra is present, requests the
 * order detail. The view holder calls back through the interface methods; only submit and
 * getSubTypes do work here, with submit sending the filled ProcessRepairOrderParam and getSubTypes
 * reading sub types from the same Realm. Replies arrive on bus subscribers chosen by tag: the
 * detail reply requests receivers and fills the form, and the processing reply closes the screen
 * on success.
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
import com.pelrolio.palmtop.bean.model.DataDiscKey;
import com.pelrolio.palmtop.bean.model.GetReceiversParam;
import com.pelrolio.palmtop.bean.model.ProcessRepairOrderParam;
import com.pelrolio.palmtop.bean.model.RepairOrderDetailCacheObject;
import com.pelrolio.palmtop.bean.model.RepairOrderDetailObject;
import com.pelrolio.palmtop.bean.model.ZnResponseObject;
import com.pelrolio.palmtop.biz.CustomerAskBiz;
import com.pelrolio.palmtop.biz.CustomerRepairBiz;
import com.pelrolio.palmtop.common.BaseSwipeBackActivity;
import com.pelrolio.palmtop.common.YSToast;
import com.pelrolio.palmtop.ui.activity.customerrepair.viewholder.CustomerRepairProcessing_ProcessViewHolder;
import com.pelrolio.palmtop.ui.activity.customerrepair.viewholder.ICustomerRepairProcessingImpl;
import com.pelrolio.palmtop.utils.CcpgRealmUtil;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

/**
 * Description: 工单处理
 **/
@Route(path = "/customerrepair/CustomerRepairProcessing_ProcessActivity")
public class CustomerRepairProcessing_ProcessActivity extends BaseSwipeBackActivity implements ICustomerRepairProcessingImpl {
    /**
     * Created in initView and used by every callback below, so onCreate must call initView before
     * anything touches it.
     */
    private CustomerRepairProcessing_ProcessViewHolder viewHolder;
    /**
     * Opened in onCreate and closed in onDestroy; getSubTypes reads from it in between, so it must
     * stay open for the screen's whole life.
     */
    private Realm realm;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        realm=Realm.getDefaultInstance();
        initView();

        // The main repair types serve as the check that the local dictionary has been synced; a
        // null or empty list skips all setup below, including the detail request, and only shows a
        // toast.
        List<DataDiscKey> mainTypes=CcpgRealmUtil.getRepairMainTypes(realm);
        if (mainTypes != null && mainTypes.size() != 0) {
            viewHolder.setMainTypes(mainTypes);

            // The tag passed here matches the subscriber on action0, which receives the detail
            // reply.
            if (getIntent().hasExtra("orderId")){
                String orderId=getIntent().getStringExtra("orderId");
                //获取工单详情
                CustomerRepairBiz.getRepairOrder(mActivity,orderId,"eventTagsRepairGetRepairOrder");
            }

            List<DataDiscKey> repairPropertys=CcpgRealmUtil.getRepairProperty(realm);
            viewHolder.setPropertys(repairPropertys);
            viewHolder.setPayTime();

            // Payment types are built in code rather than read from Realm: two entries with ids
            // "cash" and "bank" and localized names, in that order.
            List<DataDiscKey> nightServiceList = new ArrayList<>();
            DataDiscKey discKey1 = new DataDiscKey();
            discKey1.setName(getString(R.string.cash));
            discKey1.setId("cash");

            DataDiscKey discKey2 = new DataDiscKey();
            discKey2.setName(getString(R.string.bank));
            discKey2.setId("bank");
            nightServiceList.add(discKey1);
            nightServiceList.add(discKey2);
            viewHolder.setPayTypes(nightServiceList);
        }else {
            YSToast.showToast(mActivity,"请先同步数据库字典!");
        }
    }

    private void initView() {
        viewHolder = new CustomerRepairProcessing_ProcessViewHolder(this, this);
        viewHolder.attchToolBar(View.inflate(this, R.layout.comm_title_bar, null));
        setContentView(viewHolder.getContentView());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closes the instance opened in onCreate; Realm instances are reference counted and must
        // be closed on the thread that opened them.
        realm.close();
    }

    @Override
    public void didOnResume() {

    }

    @Override
    public void submit(ProcessRepairOrderParam processParam) {
        // Sends the parameters as assembled by the view holder; no loading dialog is shown for
        // this request.
        CustomerRepairBiz.processRepairOrder(mActivity,processParam);
    }

    @Override
    public void getSubTypes(String mainTypeId) {
        // Reads the sub types of the given main type id from the open Realm and hands them to the
        // view holder for its sub type picker.
        List<DataDiscKey> subTypes=CcpgRealmUtil.getRepairSubTypes(realm,mainTypeId);
        viewHolder.setSubTypes(subTypes);
    }

    @Override
    public void shiftRepairOrder(String processor, String orderId) {

    }

    @Override
    public void getReceivers(GetReceiversParam param) {

    }

    @Override
    public void commitImg(ArrayList<String> images) {

    }

    @Override
    public void cacheObj(RepairOrderDetailCacheObject cacheObject) {

    }

    /**
     * Runs on the main thread; the result flag is compared to the string "true", and any other
     * value shows the server message.
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "eventTagsRepairGetRepairOrder")
    public Action1 action0 = new Action1<ZnResponseObject>() {
        @Override
        public void call(ZnResponseObject responseObj) {
            if (responseObj.getResult().equals("true")) {
                if (!CommonTextUtils.isEmpty(responseObj.getData())) {
                    RepairOrderDetailObject obj = JSON.parseObject(responseObj.getData(), RepairOrderDetailObject.class);
                    // A parsed detail first triggers a receivers request for the same house and
                    // project and then fills the form; empty data or a null parse leaves the form
                    // unchanged.
                    if (obj!=null){
                        GetReceiversParam getReceiversParam=new GetReceiversParam();
                        getReceiversParam.setHouseId(obj.getHouseInfoId());
                        getReceiversParam.setProjectId(obj.getProjectId());
                        getReceiversParam.setShift(false);
                        // Fixed values sent with every receivers request from this screen; the
                        // receiving screen sends "6" instead.
                        getReceiversParam.setOrderType("4");
                        CustomerAskBiz.getReceivers(mActivity,getReceiversParam);
                        viewHolder.setDetail(obj);
                    }
                }
            } else {
                YSToast.showToast(mActivity, responseObj.getMessage());
            }
        }
    };

    /**
     * On success the screen closes without a toast; on failure the server message is shown and the
     * form stays open for another submit.
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "eventTagsProcessRepairOrder")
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
}
