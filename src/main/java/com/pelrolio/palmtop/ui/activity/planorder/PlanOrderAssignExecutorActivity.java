/*
 * Screen for assigning an outsourced executor to a plan order: it loads the order named by the
 * "orderId" extra, then, when the view holder asks, loads the suppliers of a unit and the
 * selectable people of a chosen supplier, and finally submits the choice. Each request goes out
 * through PlanOrderBiz or SupplierBiz. Its reply arrives as a ZnResponseObject on an RxBus
 * subscriber field, matched by tag and run on the main thread. Every request shows the loading
 * dialog and every reply handler hides it first, so the dialog closes whether the call succeeded
 * or not. The view holder drives the later steps through the IPlanOrderAssignExecutorImpl
 * callbacks, and order_id is shared by the first load and the dealer request.
 */
package com.pelrolio.palmtop.ui.activity.planorder;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.TypeReference;
import com.ralrizo.base.RxBus.RxBus;
import com.ralrizo.base.RxBus.ThreadMode;
import com.ralrizo.base.RxBus.annotation.Subscriber;
import com.prinero.life.lib.utils.ActivityUtils;
import com.pelrolio.palmtop.R;
import com.pelrolio.palmtop.bean.model.DataDiscKey;
import com.pelrolio.palmtop.bean.model.GetPlanOrderDealersParam;
import com.pelrolio.palmtop.bean.model.GetSuppliersParam;
import com.pelrolio.palmtop.bean.model.PlanorderDetailObject;
import com.pelrolio.palmtop.bean.model.PlanorderDetailWorkDealerObject;
import com.pelrolio.palmtop.bean.model.PlanorderDetailWorkSuppliersObject;
import com.pelrolio.palmtop.bean.model.SetOrderExecutorParam;
import com.pelrolio.palmtop.bean.model.UserIdObject;
import com.pelrolio.palmtop.bean.model.ZnResponseObject;
import com.pelrolio.palmtop.biz.PlanOrderBiz;
import com.pelrolio.palmtop.biz.SupplierBiz;
import com.pelrolio.palmtop.common.BaseSwipeBackActivity;
import com.pelrolio.palmtop.common.YSToast;
import com.pelrolio.palmtop.ui.activity.planorder.viewholder.IPlanOrderAssignExecutorImpl;
import com.pelrolio.palmtop.ui.activity.planorder.viewholder.PlanOrderAssignExecutorViewHolder;
import com.pelrolio.palmtop.utils.LoadingUtils;
import com.pelrolio.palmtop.utils.PreferencesUtils;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

/**
 * 计划工单，指定员工（外包）
 * 接口：
 * 1、工单信息：GetDtoByIdNew
 * 2、供应商列表：GetSuppliersNew
 * 3、供应商员工：GetPlanOrderDealers
 * 4、提交：SetOrderExecutor
 */
@Route(path = "/planOrder/PlanOrderAssignExecutorActivity")
public class PlanOrderAssignExecutorActivity extends BaseSwipeBackActivity implements IPlanOrderAssignExecutorImpl {

    private PlanOrderAssignExecutorViewHolder viewHolder;
    /**
     * Defaults to the empty string; if the launching intent has no "orderId" extra, both the order
     * load and the dealer request are sent with it.
     */
    private String order_id = "";

    public static void startActivity(Context context) {
        ActivityUtils.startActivity(context, PlanOrderAssignExecutorActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getIntent().hasExtra("orderId")) {
            order_id = getIntent().getStringExtra("orderId");
        }
        // The view holder must exist before the request goes out, because the reply handler writes
        // straight into it.
        initView();
        // Shown here and hidden in action0 when the GetDtoByIdNew reply arrives.
        LoadingUtils.showLoading(mActivity);
        // The current user id comes from preferences and is sent with every request in this
        // screen.
        PlanOrderBiz.getDtoByIdNew(this, PreferencesUtils.getFieldStringValue("userId"), order_id);
    }

    private void initView() {
        viewHolder = new PlanOrderAssignExecutorViewHolder(this, this);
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

    /**
     * GetDtoByIdNew取得工单信息
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "eventTagsPlanOrderGetDtoByIdNew")
    public Action1 action0 = new Action1<ZnResponseObject>() {
        @Override
        public void call(ZnResponseObject responseObj) {
            LoadingUtils.hidengLoading();
            // Only the exact lower-case string "true" counts as success; any other result leaves
            // the screen unchanged and shows no message.
            if (responseObj.getResult().equals("true")) {
                String json = responseObj.getData();
                // An empty data string ends here, so the view holder is not updated.
                if (TextUtils.isEmpty(json)) {
                    return;
                }
                PlanorderDetailObject pdo = JSON.parseObject(json, new TypeReference<PlanorderDetailObject>() {
                });
                viewHolder.notifyDataChange(pdo);
            }
        }
    };

    /**
     * 供应商列表
     */
    @Override
    public void didGetSuppliers(String unitID) {

        // Called by the view holder with a unit id; the reply is handled in action2. The user id
        // is wrapped in a UserIdObject as RequestInfo, the same envelope getPlanOrderDealers uses.
        LoadingUtils.showLoading(mActivity);
        UserIdObject userIdObject = new UserIdObject();
        userIdObject.setUserId(PreferencesUtils.getFieldStringValue("userId"));
        GetSuppliersParam getSuppliersParam = new GetSuppliersParam();
        getSuppliersParam.setRequestInfo(userIdObject);
        getSuppliersParam.setUnitID(unitID);
        SupplierBiz.getSuppliersNew(mActivity, getSuppliersParam);

    }

    /**
     * GetPlanOrderDealers转换成员工
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "eventTagsPlanOrderGetOrderDealers")
    public Action1 action1 = new Action1<ZnResponseObject>() {
        @Override
        public void call(ZnResponseObject responseObj) {
            LoadingUtils.hidengLoading();
            if (responseObj.getResult().equals("true")) {
                String json = responseObj.getData();
                if (TextUtils.isEmpty(json)) {
                    return;
                }
                // Each dealer becomes an id/name pair built from UserID and UserName. An empty list
                // clears the executor; an unparsable one fills nothing.
                List<PlanorderDetailWorkDealerObject> objs = JSONArray.parseArray(json, PlanorderDetailWorkDealerObject.class);
                if (objs != null) {
                    List<DataDiscKey> datas = new ArrayList<>();
                    for (PlanorderDetailWorkDealerObject object : objs) {
                        DataDiscKey d = new DataDiscKey();
                        d.setId(object.getUserID());
                        d.setName(object.getUserName());
                        datas.add(d);
                    }
                    // The person list from GetPlanOrderDealers is given to fillSuppliersData,
                    // while the supplier list in action2 goes to fillDealerData.
                    viewHolder.fillSuppliersData(datas);
                }
            }
        }
    };


    /**
     * 供应商列表
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "eventTagsSupplierGetSuppliersNew")
    public Action1 action2 = new Action1<ZnResponseObject>() {
        @Override
        public void call(ZnResponseObject responseObj) {
            LoadingUtils.hidengLoading();
            if (responseObj.getResult().equals("true")) {
                String json = responseObj.getData();
                if (TextUtils.isEmpty(json)) {
                    return;
                }
                List<PlanorderDetailWorkSuppliersObject> objs = JSONArray.parseArray(json, PlanorderDetailWorkSuppliersObject.class);
                // Unlike action1, an empty supplier list is skipped here, so the view holder is
                // not called at all.
                if (objs != null && objs.size() > 0) {
                    List<DataDiscKey> datas = new ArrayList<>();
                    for (PlanorderDetailWorkSuppliersObject object : objs) {
                        DataDiscKey d = new DataDiscKey();
                        // Supplier ID and Name become the id and name of each entry.
                        d.setId(object.getID());
                        d.setName(object.getName());
                        datas.add(d);
                    }
                    viewHolder.fillDealerData(datas);
                }
            }
        }
    };

    /**
     * 计划单处理
     */
    @Override
    public void setOrderExecutor(SetOrderExecutorParam param) {
        // The view holder builds the whole SetOrderExecutorParam; this only starts the request,
        // and action3 handles the reply.
        LoadingUtils.showLoading(mActivity);
        PlanOrderBiz.setOrderExecutor(mActivity, param);
    }

    @Override
    public void getPlanOrderDealers(String suppplierId) {
        LoadingUtils.showLoading(mActivity);
        GetPlanOrderDealersParam getPlanOrderDealersParam = new GetPlanOrderDealersParam();
        UserIdObject userIdObject = new UserIdObject();
        userIdObject.setUserId(PreferencesUtils.getFieldStringValue("userId"));

        getPlanOrderDealersParam.setRequestInfo(userIdObject);
        getPlanOrderDealersParam.setOrderId(order_id);
        getPlanOrderDealersParam.setSupplierID(suppplierId);

        PlanOrderBiz.getPlanOrderDealers(mActivity, getPlanOrderDealersParam);
    }

    @Subscriber(mode = ThreadMode.MAIN, tag = "eventTagsPlanOrderSetOrderExecutor")
    public Action1 action3 = new Action1<ZnResponseObject>() {
        @Override
        public void call(ZnResponseObject responseObj) {
            LoadingUtils.hidengLoading();
            // On success a "refreshPlanList" event is posted under the "PlanOrder" tag so its
            // subscribers can reload the plan list, then the screen closes; on failure the server
            // message is shown and the screen stays open for another try.
            if (responseObj.getResult().equals("true")) {
                YSToast.showToast(mActivity, mActivity.getString(R.string.deal_success));
                RxBus.getInstance().post("PlanOrder", "refreshPlanList");
                finish();
            } else {
                YSToast.showToast(mActivity, responseObj.getMessage());
            }
        }
    };


}
