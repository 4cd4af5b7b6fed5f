/*
 * Assigns an executor to one plan order, whose id comes from the "orderId" intent extra. onCreate
 * requests the order detail. The view holder, through the IPlanOrderAssignExecutorImpl callbacks,
 * then asks for the suppliers of a unit, then the dealers of a chosen supplier, and finally
 * submits a SetOrderExecutorParam. Each request shows the loading indicator, and its reply arrives
 * on an RxBus subscriber that hides it, turns the rows into DataDiscKey id/name pairs and passes
 * them to the view holder. A successful submit posts "refreshPlanList" so the list screen reloads,
 * then finishes.
 */
package com.pelrolio.palmtoplib.ui.activity.planorder;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.TypeReference;
import com.ralrizo.base.RxBus.RxBus;
import com.ralrizo.base.RxBus.ThreadMode;
import com.ralrizo.base.RxBus.annotation.Subscriber;
import com.prinero.life.lib.utils.ActivityUtils;
import com.pelrolio.palmtoplib.R;
import com.pelrolio.palmtoplib.bean.model.DataDiscKey;
import com.pelrolio.palmtoplib.bean.model.GetPlanOrderDealersParam;
import com.pelrolio.palmtoplib.bean.model.GetSuppliersParam;
import com.pelrolio.palmtoplib.bean.model.PlanorderDetailObject;
import com.pelrolio.palmtoplib.bean.model.PlanorderDetailWorkDealerObject;
import com.pelrolio.palmtoplib.bean.model.PlanorderDetailWorkSuppliersObject;
import com.pelrolio.palmtoplib.bean.model.SetOrderExecutorParam;
import com.pelrolio.palmtoplib.bean.model.UserIdObject;
import com.pelrolio.palmtoplib.bean.model.ZnResponseObject;
import com.pelrolio.palmtoplib.biz.PlanOrderBiz;
import com.pelrolio.palmtoplib.biz.SupplierBiz;
import com.pelrolio.palmtoplib.common.BaseSwipeBackActivity;
import com.pelrolio.palmtoplib.common.YSToast;
import com.pelrolio.palmtoplib.ui.activity.planorder.viewholder.IPlanOrderAssignExecutorImpl;
import com.pelrolio.palmtoplib.ui.activity.planorder.viewholder.PlanOrderAssignExecutorViewHolder;
import com.pelrolio.palmtoplib.utils.LoadingUtils;
import com.pelrolio.palmtoplib.utils.PreferencesUtils;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

/**
 * Description: 计划工单 -- 指派执行人
 */
public class PlanOrderAssignExecutorActivity extends BaseSwipeBackActivity implements IPlanOrderAssignExecutorImpl {
    private PlanOrderAssignExecutorViewHolder viewHolder;
    /**
     * Stays "" when the extra is missing, and that empty id is then sent in the detail and dealer
     * requests.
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
        initView();
        LoadingUtils.showLoading(mActivity);
        // The reply is handled by action0.
        PlanOrderBiz.getDtoByIdNew(this, PreferencesUtils.getFieldStringValue("userId"), order_id);
    }


    private void initView() {
        // The activity is passed both as the context and as the callback target for the view
        // holder's requests.
        viewHolder = new PlanOrderAssignExecutorViewHolder(this, this);
        // The title bar is attached to the holder before its content view becomes the activity
        // layout.
        viewHolder.attchToolBar(View.inflate(this, R.layout.comm_title_bar, null));
        setContentView(viewHolder.getContentView());
    }


    @Override
    public void didGetSuppliers(String unitId) {
        LoadingUtils.showLoading(mActivity);
        UserIdObject userIdObject = new UserIdObject();
        userIdObject.setUserId(PreferencesUtils.getFieldStringValue("userId"));
        GetSuppliersParam param = new GetSuppliersParam();
        param.setRequestInfo(userIdObject);
        param.setUnitID(unitId);
        SupplierBiz.getSuppliersNew(mActivity, param);
    }

    @Override
    public void setOrderExecutor(SetOrderExecutorParam param) {
        LoadingUtils.showLoading(mActivity);
        PlanOrderBiz.setOrderExecutor(mActivity, param);
    }

    @Override
    public void getPlanOrderDealers(String supplierId) {
        LoadingUtils.showLoading(mActivity);
        GetPlanOrderDealersParam param = new GetPlanOrderDealersParam();
        UserIdObject userIdObject = new UserIdObject();
        userIdObject.setUserId(PreferencesUtils.getFieldStringValue("userId"));
        param.setRequestInfo(userIdObject);
        param.setOrderId(order_id);
        param.setSupplierID(supplierId);
        PlanOrderBiz.getPlanOrderDealers(mActivity, param);
    }

    /**
     * On success with non-empty data, parses the order detail and hands it to the view holder. A
     * failure only hides the loading indicator and shows no message.
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "eventTagsPlanOrderGetDtoByIdNew")
    public Action1 action0 = new Action1<ZnResponseObject>() {
        @Override
        public void call(ZnResponseObject responseObject) {
            LoadingUtils.hidengLoading();
            if (responseObject.getResult().equals("true")) {
                if (TextUtils.isEmpty(responseObject.getData()))
                    return;
                PlanorderDetailObject object = JSON.parseObject(responseObject.getData(), new TypeReference<PlanorderDetailObject>() {
                });
                viewHolder.notifyDataChange(object);
            }
        }
    };

    @Subscriber(mode = ThreadMode.MAIN, tag = "eventTagsPlanOrderGetOrderDealers")
    public Action1 action1 = new Action1<ZnResponseObject>() {
        @Override
        public void call(ZnResponseObject responseObject) {
            LoadingUtils.hidengLoading();
            if (responseObject.getResult().equals("true")) {
                if (TextUtils.isEmpty(responseObject.getData()))
                    return;
                // Each dealer's UserID and UserName become the id and name of a DataDiscKey, in
                // the order received.
                List<PlanorderDetailWorkDealerObject> objects = JSONArray.parseArray(responseObject.getData(), PlanorderDetailWorkDealerObject.class);
                // An empty list still goes on, so the previous supplier's executor is cleared.
                if (objects != null) {
                    List<DataDiscKey> data2 = new ArrayList<>();
                    for (PlanorderDetailWorkDealerObject object : objects) {
                        DataDiscKey d = new DataDiscKey();
                        d.setId(object.getUserID());
                        d.setName(object.getUserName());
                        data2.add(d);
                    }
                    viewHolder.fillSuppliersData(data2);
                }
            }
        }
    };

    @Subscriber(mode = ThreadMode.MAIN, tag = "eventTagsSupplierGetSuppliersNew")
    public Action1 action2 = new Action1<ZnResponseObject>() {
        @Override
        public void call(ZnResponseObject responseObject) {
            LoadingUtils.hidengLoading();
            if (responseObject.getResult().equals("true")) {
                if (TextUtils.isEmpty(responseObject.getData()))
                    return;
                // Each supplier's ID and Name are mapped the same way.
                List<PlanorderDetailWorkSuppliersObject> objects = JSONArray.parseArray(responseObject.getData(), PlanorderDetailWorkSuppliersObject.class);
                // Unlike the dealer reply, an empty supplier list is not passed on, so the view
                // holder keeps its previous suppliers.
                if (objects != null && objects.size() > 0) {
                    List<DataDiscKey> data2 = new ArrayList<>();
                    for (PlanorderDetailWorkSuppliersObject object : objects) {
                        DataDiscKey d = new DataDiscKey();
                        d.setId(object.getID());
                        d.setName(object.getName());
                        data2.add(d);
                    }
                    viewHolder.fillDealerData(data2);
                }
            }
        }
    };

    /**
     * On success it shows a toast, posts on the "refreshPlanList" tag that
     * PlanOrderActivity.refreshList listens on, and closes. On failure it shows the server message
     * and stays open so the user can submit again.
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "eventTagsPlanOrderSetOrderExecutor")
    public Action1 action3 = new Action1<ZnResponseObject>() {
        @Override
        public void call(ZnResponseObject responseObject) {
            LoadingUtils.hidengLoading();
            if (responseObject.getResult().equals("true")) {
                YSToast.showToast(mActivity, mActivity.getString(R.string.deal_success));
                RxBus.getInstance().post("PlanOrder", "refreshPlanList");
                // Closes only after the post, so the list screen is already reloading from page 1
                // when it is shown again.
                finish();
            } else {
                YSToast.showToast(mActivity, responseObject.getMessage());
            }
        }
    };


    @Override
    public void didOnResume() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
