/*
 * Shows one alarm or event in detail and lets the user dispatch it as an order or decline to
 * process it. On creation it requests the detail for the OrderId intent extra behind a loading
 * indicator. The IEventAlarmImpl callbacks forward their arguments to EventAlarmBiz with this
 * activity as context. Replies arrive as ZnResponseObject on RxBus tags on the main thread. The
 * detail fills the view holder and principals become id/name keys. A successful dispatch or
 * decline posts a refresh event and closes the screen.
 */
package com.pelrolio.palmtoplib.ui.activity.eventonalarm;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.ralrizo.base.RxBus.RxBus;
import com.ralrizo.base.RxBus.ThreadMode;
import com.ralrizo.base.RxBus.annotation.Subscriber;
import com.prinero.life.lib.utils.ActivityUtils;
import com.prinero.life.lib.utils.CommonTextUtils;
import com.pelrolio.palmtoplib.R;
import com.pelrolio.palmtoplib.bean.model.DataDiscKey;
import com.pelrolio.palmtoplib.bean.model.DistributePrincipalObject;
import com.pelrolio.palmtoplib.bean.model.EventAlarmListObject;
import com.pelrolio.palmtoplib.bean.model.ZnResponseObject;
import com.pelrolio.palmtoplib.biz.EventAlarmBiz;
import com.pelrolio.palmtoplib.common.BaseSwipeBackActivity;
import com.pelrolio.palmtoplib.common.YSToast;
import com.pelrolio.palmtoplib.ui.activity.eventonalarm.viewholder.EventOnAlarmListDetailViewHolder;
import com.pelrolio.palmtoplib.ui.activity.eventonalarm.viewholder.IEventAlarmImpl;
import com.pelrolio.palmtoplib.utils.LoadingUtils;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

public class EventOnAlarmListDetailActivity extends BaseSwipeBackActivity implements IEventAlarmImpl {

    private EventOnAlarmListDetailViewHolder viewHolder;

    /**
     * This helper adds no OrderId extra, so a screen opened through it makes no detail request.
     */
    public static void startActivity(Context mContext) {
        ActivityUtils.startActivity(mContext, EventOnAlarmListDetailActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        // Without an OrderId extra no request is made and the detail view stays empty. With one,
        // the loading indicator shown here is hidden by the detail handler.
        if(getIntent().hasExtra("OrderId")){
            String orderId = getIntent().getStringExtra("OrderId");
            LoadingUtils.showLoading(mActivity);
            EventAlarmBiz.getEventOrAlarmDetailById(mActivity, orderId);
        }
    }

    private void initView() {
        viewHolder = new EventOnAlarmListDetailViewHolder(this, this);
        viewHolder.attchToolBar(View.inflate(this, R.layout.comm_title_bar, null));
        setContentView(viewHolder.getContentView());
    }


    @Override
    public void didOnResume() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void getDistributePrincipals(String deptID, String orderType) {
        EventAlarmBiz.getDistributePrincipals(mActivity, deptID ,orderType);
    }

    @Override
    public void createDistributeOrder(String alarmId, String principalID, String principalName, String orderRemark) {
        // Passes the alarm ID, chosen principal's ID and name, and the remark through unchanged.
        EventAlarmBiz.createDistributeOrder(mActivity, alarmId, principalID, principalName, orderRemark);
    }

    @Override
    public void ignoreAlarm(String closeReason, String orderId, String userID) {
        EventAlarmBiz.ignoreAlarm(mActivity, closeReason, orderId, userID);
    }

    /**
     * Hides the loading indicator from onCreate first so it clears on both outcomes. Data here is
     * a single JSON object, not an Items list, so it is parsed straight into one
     * EventAlarmListObject.
     */
    @Subscriber(tag = "eventTagsGetEventOrAlarmOrderDetail", mode = ThreadMode.MAIN)
    public Action1 action0 = new Action1<ZnResponseObject>() {
        @Override
        public void call(ZnResponseObject object) {
            LoadingUtils.hidengLoading();
            if (object.getResult().equals("true")){
                String string = object.getData();
                if(!CommonTextUtils.isEmpty(string)){
                    EventAlarmListObject eventObject = JSON.parseObject(string,EventAlarmListObject.class);
                    viewHolder.setDetailObj(eventObject);
                }
            }else{
                YSToast.showToast(mActivity,object.getMessage());
            }
        }
    };


    @Subscriber(tag = "eventTagsGetDistributePrincipals", mode = ThreadMode.MAIN)
    public Action1 action1 = new Action1<ZnResponseObject>() {
        @Override
        public void call(ZnResponseObject object) {
            // This handler matches the result case-insensitively, so "TRUE" also counts as
            // success, while the other handlers need exactly "true".
            if (object.getResult().equalsIgnoreCase("true")) {
                if (!CommonTextUtils.isEmpty(object.getData())) {
                    List<DistributePrincipalObject> principalObjects = JSON.parseArray(object.getData(), DistributePrincipalObject.class);
                    List<DataDiscKey> principals = new ArrayList<>();
                    // Each principal becomes a DataDiscKey with its user ID as id and its user
                    // name as name, in the same order; three principals yield three keys.
                    for (DistributePrincipalObject principalObject : principalObjects) {
                        DataDiscKey principalKey = new DataDiscKey();
                        principalKey.setId(principalObject.getUserID());
                        principalKey.setName(principalObject.getUserName());
                        principals.add(principalKey);
                    }
                    viewHolder.setDistributePrincipals(principals);
                }
            }else{
                YSToast.showToast(mActivity,object.getMessage());
            }
        }
    };

    /**
     * Handles the dispatch reply; the loading indicator is hidden before either toast.
     */
    @Subscriber(tag = "eventTagsDealAlarmCreateDistribute", mode = ThreadMode.MAIN)
    public Action1 action2 = new Action1<ZnResponseObject>() {
        @Override
        public void call(ZnResponseObject object) {
            LoadingUtils.hidengLoading();
            if (object.getResult().equals("true")) {
                YSToast.showToast(mActivity, getString(R.string.order_create_success));
                // The refresh event is posted before finish, so any subscriber to it is told of
                // the change before this screen closes.
                RxBus.getInstance().post("WarnSuccess", "refreshWarnList");
                finish();
            }else{
                // On failure a fixed message is shown instead of the server's, and the screen
                // stays open so the user can try again.
                YSToast.showToast(mActivity, getString(R.string.order_create_fail));
            }
        }
    };

    /**
     * Handles the reply to declining an alarm the same way as the dispatch handler: on success a
     * fixed toast, the refresh event and closing; on failure a fixed toast and the screen stays
     * open.
     */
    @Subscriber(tag = "eventTagsFefuseDealAlarmOrder", mode = ThreadMode.MAIN)
    public Action1 action3 = new Action1<ZnResponseObject>() {
        @Override
        public void call(ZnResponseObject object) {
            LoadingUtils.hidengLoading();
            if (object.getResult().equals("true")) {
                YSToast.showToast(mActivity, "不予处理请求成功");
                RxBus.getInstance().post("WarnSuccess", "refreshWarnList");
                finish();
            }else{
                YSToast.showToast(mActivity, "不予处理请求失败");
            }
        }
    };
}
