/*
 * Screen for handling a plan order, including handing it over to another user. It needs the
 * CheckResult options from the local Realm database. With them, it shows a cached draft of the
 * order if one exists for the current user, and otherwise loads the order from the server.
 * Handover takes two replies: GetShiftUsers fills the list of users to hand over to, and
 * ShiftPMOrder submits the handover. Replies arrive on RxBus subscriber fields by tag on the main
 * thread, and each one hides the loading dialog shown by its request.
 */
package com.pelrolio.palmtop.ui.activity.planorder;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.fastjson.JSON;
import com.ralrizo.base.RxBus.RxBus;
import com.ralrizo.base.RxBus.ThreadMode;
import com.ralrizo.base.RxBus.annotation.Subscriber;
import com.prinero.life.lib.utils.ActivityUtils;
import com.pelrolio.palmtop.R;
import com.pelrolio.palmtop.bean.model.DataDiscKey;
import com.pelrolio.palmtop.bean.model.PlanCacheObject;
import com.pelrolio.palmtop.bean.model.PlanGetShiftUsersParam;
import com.pelrolio.palmtop.bean.model.PlanOrderShiftParam;
import com.pelrolio.palmtop.bean.model.PlanShiftUserObject;
import com.pelrolio.palmtop.bean.model.PlanorderDetailObject;
import com.pelrolio.palmtop.bean.model.ZnResponseObject;
import com.pelrolio.palmtop.biz.PlanOrderBiz;
import com.pelrolio.palmtop.common.BaseSwipeBackActivity;
import com.pelrolio.palmtop.common.YSToast;
import com.pelrolio.palmtop.ui.activity.planorder.viewholder.IPlanOrderShiftImpl;
import com.pelrolio.palmtop.ui.activity.planorder.viewholder.PlanOrderDetailViewHolder;
import com.pelrolio.palmtop.utils.LoadingUtils;
import com.pelrolio.palmtop.utils.PreferencesUtils;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

/**
 * 计划工单处理（移交）
 */
@Route(path = "/planOrder/PlanOrderDealActivity")
public class PlanOrderDealActivity extends BaseSwipeBackActivity implements IPlanOrderShiftImpl {

    private String order_id = "";
    private PlanOrderDetailViewHolder viewHolder;
    /**
     * Opened in onCreate and closed in onDestroy; list is a query result of this instance, so it
     * is only usable while the instance is open.
     */
    private Realm realm;
    /**
     * The child entries of the CheckResult record, sorted by Code; stays null when that record is
     * missing, because nothing is loaded then.
     */
    private List<DataDiscKey> list;
    /**
     * Value of the "from" extra, possibly null, passed unchanged to the view holder.
     */
    private String from;

    public static void startActivity(Context context) {
        ActivityUtils.startActivity(context, PlanOrderDealActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initView runs first so the view holder exists for both the cache path and the server
        // reply.
        initView();
        realm = Realm.getDefaultInstance();

        if (getIntent().hasExtra("orderId")) {
            order_id = getIntent().getStringExtra("orderId");
        }
        from = getIntent().getStringExtra("from");

        DataDiscKey checkResult = realm.where(DataDiscKey.class).equalTo("Code", "CheckResult").findFirst();
        // Without the CheckResult record the user is only asked to sync; neither the cache nor the
        // server is queried, so the screen gets no order data.
        if (checkResult == null) {
            YSToast.showToast(mActivity, mActivity.getString(R.string.sync_pls));
        } else {
            list = realm.where(DataDiscKey.class).equalTo("ParentId", checkResult.getId()).findAll().sort("Code");

            // A cached draft must match both the current user id and order_id; finding one skips
            // the network entirely.
            PlanCacheObject cacheObject = realm.where(PlanCacheObject.class).equalTo("userId", PreferencesUtils.getFieldStringValue("userId")).equalTo("id", order_id).findFirst();
            if (cacheObject != null) {
                viewHolder.fillcacheData(cacheObject, list, from);
                viewHolder.fillDealerData(list);
            } else {
                LoadingUtils.showLoading(mActivity);
                PlanOrderBiz.getDtoByIdNew(this, PreferencesUtils.getFieldStringValue("userId"), order_id);
            }
        }
    }

    private void initView() {
        viewHolder = new PlanOrderDetailViewHolder(this, this);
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
     * ●工单信息
     * 接口：GetDtoByIdNew
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "eventTagsPlanOrderGetDtoByIdNew")
    public Action1 action0 = new Action1<ZnResponseObject>() {
        @Override
        public void call(ZnResponseObject responseObj) {
            LoadingUtils.hidengLoading();
            // This handler accepts "true" in any letter case, while the other handlers in this
            // screen require exact lower case.
            if (responseObj.getResult().equalsIgnoreCase("true")) {
                String json = responseObj.getData();
                if (TextUtils.isEmpty(json)) {
                    return;
                }
                PlanorderDetailObject pdo = JSON.parseObject(json, PlanorderDetailObject.class);
                // The dealer options are filled from the same CheckResult list before the order is
                // rendered with it.
                viewHolder.fillDealerData(list);
                viewHolder.notifyDataChange(pdo, list, from);
            } else {
                YSToast.showToast(mActivity, "" + responseObj.getMessage());
            }
        }
    };


    /**
     * ●员工列表-移交
     * 接口：GetShiftUsers
     */
    @Override
    public void planOrderGetShiftUsers(PlanGetShiftUsersParam param) {
        LoadingUtils.showLoading(mActivity);
        PlanOrderBiz.planOrderGetShiftUsers(mActivity, param);
    }

    @Subscriber(mode = ThreadMode.MAIN, tag = "eventTagsPlanOrderGetShiftUsers")
    public Action1 action3 = new Action1<ZnResponseObject>() {
        @Override
        public void call(ZnResponseObject responseObj) {
            LoadingUtils.hidengLoading();
            if (responseObj.getResult().equals("true")) {
                String json = responseObj.getData();
                if (TextUtils.isEmpty(json)) {
                    return;
                }
                // Each shift user becomes an entry with ID as its id and NickName as its name, in
                // the order the server sent them.
                List<PlanShiftUserObject> authObjects = JSON.parseArray(json, PlanShiftUserObject.class);
                List<DataDiscKey> discKeys = new ArrayList<>();
                for (PlanShiftUserObject obj : authObjects) {
                    DataDiscKey discKey = new DataDiscKey();
                    discKey.setId(obj.getID());
                    discKey.setName(obj.getNickName());
                    discKeys.add(discKey);
                }
                viewHolder.fillShiftUserData(discKeys);
            } else {
                YSToast.showToast(mActivity, responseObj.getMessage());
            }
        }
    };

    /**
     * ●工单移交
     * 接口：ShiftPMOrder
     */
    @Override
    public void planOrderShiftPMOrder(PlanOrderShiftParam shiftParam) {
        LoadingUtils.showLoading(mActivity);
        PlanOrderBiz.planOrderShiftPMOrder(mActivity, shiftParam);

    }

    @Subscriber(mode = ThreadMode.MAIN, tag = "eventTagsPlanOrderShiftPMOrder")
    public Action1 action4 = new Action1<ZnResponseObject>() {
        @Override
        public void call(ZnResponseObject responseObj) {
            LoadingUtils.hidengLoading();
            // A successful handover posts "refreshPlanList" under the "PlanOrder" tag and closes
            // the screen; a failure shows the server message and keeps the screen open.
            if (responseObj.getResult().equals("true")) {
                YSToast.showToast(mActivity, getString(R.string.deal_success));
                RxBus.getInstance().post("PlanOrder", "refreshPlanList");
                finish();
            } else {
                YSToast.showToast(mActivity, responseObj.getMessage());
            }
        }
    };
}
