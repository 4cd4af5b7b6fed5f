/*
 * Shows one event or alarm order and lets the user act on it. onCreate builds the view. If the
 * intent carries an OrderId extra, it shows the loading indicator and asks EventAlarmBiz for the
 * order detail, and action0 parses the detail response into an EventAlarmListObject for the view
 * holder. The activity passes itself to the view holder and implements IEventAlarmImpl, whose
 * three methods forward requests to EventAlarmBiz with mActivity as context. Further results come
 * back through RxBus: action1 turns principals into id/name pairs, while action2 and action3
 * report whether creating a distribute order or ignoring the alarm worked, and they close the
 * screen on success.
 */
package com.pelrolio.palmtop.ui.activity.eventonalarm;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.fastjson.JSON;
import com.ralrizo.base.RxBus.RxBus;
import com.ralrizo.base.RxBus.ThreadMode;
import com.ralrizo.base.RxBus.annotation.Subscriber;
import com.prinero.life.lib.utils.ActivityUtils;
import com.prinero.life.lib.utils.CommonTextUtils;
import com.pelrolio.palmtop.R;
import com.pelrolio.palmtop.bean.model.DataDiscKey;
import com.pelrolio.palmtop.bean.model.DistributePrincipalObject;
import com.pelrolio.palmtop.bean.model.EventAlarmListObject;
import com.pelrolio.palmtop.bean.model.ZnResponseObject;
import com.pelrolio.palmtop.biz.EventAlarmBiz;
import com.pelrolio.palmtop.common.BaseSwipeBackActivity;
import com.pelrolio.palmtop.common.YSToast;
import com.pelrolio.palmtop.ui.activity.eventonalarm.viewholder.EventOnAlarmListDetailViewHolder;
import com.pelrolio.palmtop.ui.activity.eventonalarm.viewholder.IEventAlarmImpl;
import com.pelrolio.palmtop.utils.LoadingUtils;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

/**
 * Registered with ARouter so the screen can be opened by this path.
 */
@Route(path = "/eventalarm/EventOnAlarmListDetailActivity")
public class EventOnAlarmListDetailActivity extends BaseSwipeBackActivity implements IEventAlarmImpl {

    public static void startActivity(Context context){
        ActivityUtils.startActivity(context,EventOnAlarmListDetailActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initView runs before the request, so viewHolder already exists when the detail callback
        // needs it.
        initView();

        // Without an OrderId extra, no request is made and the view holder never receives detail
        // data.
        if(getIntent().hasExtra("OrderId")){
            String orderId = getIntent().getStringExtra("OrderId");
            LoadingUtils.showLoading(mActivity);
            EventAlarmBiz.getEventOrAlarmDetailById(mActivity,orderId);
        }
    }

    private EventOnAlarmListDetailViewHolder viewHolder;

    private void initView(){
        viewHolder = new EventOnAlarmListDetailViewHolder(this, this);
        viewHolder.attchToolBar(View.inflate(this, R.layout.comm_title_bar, null));
        setContentView(viewHolder.getContentView());

    }

    //获取订单详情回调
    @Subscriber(mode = ThreadMode.MAIN, tag = "eventTagsGetEventOrAlarmOrderDetail")
    public Action1 action0 = new Action1<ZnResponseObject>() {
        @Override
        public void call(ZnResponseObject responseObj) {
            // Hides the indicator shown in onCreate on both outcomes.
            LoadingUtils.hidengLoading();
            if (responseObj.getResult().equals("true")) {
                String json = responseObj.getData();
                // On success an empty Data leaves the view unchanged; otherwise the whole string
                // is parsed as one object, not as an Items list as in the list screens.
                if (!CommonTextUtils.isEmpty(json)) {
                    EventAlarmListObject object = JSON.parseObject(json, EventAlarmListObject.class);
                    viewHolder.setDetailObj(object);
                }
            } else {
                YSToast.showToast(mActivity, responseObj.getMessage());
            }
        }
    };

    @Override
    public void getDistributePrincipals(String ownerUnitID, String subjectID) {
        EventAlarmBiz.getDistributePrincipals(mActivity,ownerUnitID,subjectID);
    }

    @Override
    public void createDistributeOrder(String ID, String princiUser, String DistributeprinciUser, String QuestionDesc) {
        EventAlarmBiz.createDistributeOrder(mActivity,ID,princiUser,DistributeprinciUser,QuestionDesc);
    }

    @Override
    public void ignoreAlarm(String ID, String princiUser, String HandleReason) {
        EventAlarmBiz.ignoreAlarm(mActivity,ID,princiUser,HandleReason);
    }

    //分派主事方
    @Subscriber(mode = ThreadMode.MAIN, tag = "eventTagsGetDistributePrincipals")
    public Action1 action1 = new Action1<ZnResponseObject>() {
        @Override
        public void call(ZnResponseObject responseObj) {
            // Unlike the other callbacks, this ignores case, so "True" also counts as success.
            if (responseObj.getResult().equalsIgnoreCase("true")) {
                if (!CommonTextUtils.isEmpty(responseObj.getData())) {
                    // Data is read directly as a JSON array; an empty array still yields an empty
                    // list that is passed to the view holder.
                    List<DistributePrincipalObject> ownerObjects = JSON.parseArray(responseObj.getData(), DistributePrincipalObject.class);

                    List<DataDiscKey> datas = new ArrayList<>();

                    // Each principal becomes one DataDiscKey with UserID as id and UserName as
                    // name, in server order; e.g. two principals give a two-item list.
                    for (DistributePrincipalObject distributePrincipalObject : ownerObjects) {
                        DataDiscKey discKey = new DataDiscKey();
                        discKey.setId(distributePrincipalObject.getUserID());
                        discKey.setName(distributePrincipalObject.getUserName());
                        datas.add(discKey);
                    }

                    viewHolder.setDistributePrincipals(datas);
                }
            } else {
                YSToast.showToast(mActivity,responseObj.getMessage());
            }
        }
    };

    //创建异常工单回调
    @Subscriber(mode = ThreadMode.MAIN, tag = "eventTagsDealAlarmCreateDistribute")
    public Action1 action2 = new Action1<ZnResponseObject>() {
        @Override
        public void call(ZnResponseObject responseObj) {
            // Hidden before the result check, so it disappears on both outcomes.
            LoadingUtils.hidengLoading();
            if(responseObj.getResult().equals("true")){
                YSToast.showToast(mActivity, getString(R.string.order_create_success));
                // On success, posts "WarnSuccess" and "refreshWarnList" on RxBus and then closes
                // this screen.
                RxBus.getInstance().post("WarnSuccess", "refreshWarnList");
                finish();
            }else{
                // Failure shows the fixed order_create_fail text instead of the server message,
                // and the screen stays open.
                YSToast.showToast(mActivity, getString(R.string.order_create_fail));
            }
        }
    };





    //不予处理回调
    @Subscriber(mode = ThreadMode.MAIN, tag = "eventTagsFefuseDealAlarmOrder")
    public Action1 action3 = new Action1<ZnResponseObject>() {
        @Override
        public void call(ZnResponseObject responseObj) {
            LoadingUtils.hidengLoading();
            // Same flow as action2 for the ignore request: success posts the same RxBus message
            // and closes; failure shows a fixed toast and keeps the screen open.
            if(responseObj.getResult().equals("true")){
                YSToast.showToast(mActivity, "不予处理请求成功");
                RxBus.getInstance().post("WarnSuccess", "refreshWarnList");
                finish();
            }else{
                YSToast.showToast(mActivity, "不予处理请求失败");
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
