/*
 * Shows alarms in three lists: unprocessed, processed and ignored. Each list is filled by its own
 * RxBus subscriber, which parses the Items field of the response and passes it to the matching
 * view holder setter. onResume calls getData on every return to the screen, and getData either
 * toasts a network error or shows the loading indicator. Only action2, for the ignored list, hides
 * that indicator, so it stays up until the ignored-list response arrives. All three callbacks
 * share pageNo, so a failure in any of them lowers the same counter.
 */
package com.pelrolio.palmtop.ui.activity.eventonalarm;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.fastjson.JSON;
import com.ralrizo.base.RxBus.ThreadMode;
import com.ralrizo.base.RxBus.annotation.Subscriber;
import com.prinero.life.lib.utils.ActivityUtils;
import com.prinero.life.lib.utils.CommonTextUtils;
import com.prinero.life.lib.utils.CommonUtils;
import com.pelrolio.palmtop.R;
import com.pelrolio.palmtop.bean.model.EventAlarmListObject;
import com.pelrolio.palmtop.bean.model.ZnResponseObject;
import com.pelrolio.palmtop.common.BaseSwipeBackActivity;
import com.pelrolio.palmtop.common.YSToast;
import com.pelrolio.palmtop.ui.activity.eventonalarm.viewholder.EventOnAlarmListViewHolder;
import com.pelrolio.palmtop.utils.LoadingUtils;

import java.util.ArrayList;

import rx.functions.Action1;

import track.com.ccpgccuifactory.base.IBaseViewImpl;

/**
 * Registered with ARouter so the screen can be opened by this path.
 */
@Route(path = "/eventalarm/EventOnAlarmListActivity")
public class EventOnAlarmListActivity extends BaseSwipeBackActivity implements IBaseViewImpl {

    /**
     * One list per alarm state; each is replaced, never merged, when its own callback succeeds.
     */
    private ArrayList<EventAlarmListObject> unProcessList,processedList,igoneList;
    private int pageNo = 1;
    private int pageSize = 20;

    public static void startActivity(Context context){
        ActivityUtils.startActivity(context,EventOnAlarmListActivity.class);
    }

    private EventOnAlarmListViewHolder viewHolder;

    @Override
    protected boolean isSupportSwipeBack() {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        getData();
    }

    private void initView(){
        viewHolder = new EventOnAlarmListViewHolder(this, this);
        viewHolder.attchToolBar(View.inflate(this, R.layout.comm_title_bar, null));
        setContentView(viewHolder.getContentView());
    }


    private void getData(){
        // With network type 0, only the error toast appears and no loading indicator is shown.
        if (CommonUtils.getNetworkType(this) == 0) {
            YSToast.showToast(this, R.string.networkError_tip1);
        } else {
            // Shown on every resume; action2 is the only place in this class that hides it.
            LoadingUtils.showLoading(mActivity);
        }
    }

    //未处理回调
    @Subscriber(mode = ThreadMode.MAIN, tag = "eventTagsGetUnProcessAlarmList")
    public Action1 action0 = new Action1<ZnResponseObject>() {
        @Override
        public void call(ZnResponseObject responseObj) {

            // Case-sensitive match on "true"; if Items is empty, the unprocessed list keeps
            // whatever it showed before.
            if(responseObj.getResult().equals("true")){
                if(!CommonTextUtils.isEmpty(responseObj.getData())){
                    if(!CommonTextUtils.isEmpty(JSON.parseObject(responseObj.getData()).getString("Items"))){
                        // The cast assumes fastjson returns an ArrayList; any other List type
                        // would throw ClassCastException here.
                        unProcessList = (ArrayList<EventAlarmListObject>) JSON.parseArray(JSON.parseObject(responseObj.getData()).getString("Items"), EventAlarmListObject.class);
                        viewHolder.setUnProcessListData(unProcessList);
                    }
                }
            }else{
                // pageNo is shared with action1 and action2, so a failure in any list lowers it,
                // e.g. from 2 to 1, but never below 1.
                if(pageNo > 1){
                	pageNo--;
                }
                YSToast.showToast(mActivity, responseObj.getMessage());
            }
        }
    };

    //已处理回调
    @Subscriber(mode = ThreadMode.MAIN, tag = "eventTagsGetGetProcessedAlarmList")
    public Action1 action1 = new Action1<ZnResponseObject>() {
        @Override
        public void call(ZnResponseObject responseObj) {

            if(responseObj.getResult().equals("true")){
                if(!CommonTextUtils.isEmpty(responseObj.getData())){
                    if(!CommonTextUtils.isEmpty(JSON.parseObject(responseObj.getData()).getString("Items"))){
                        // Same parsing as action0, but for the processed list; like action0, it
                        // leaves the loading indicator up.
                        processedList = (ArrayList<EventAlarmListObject>) JSON.parseArray(JSON.parseObject(responseObj.getData()).getString("Items"), EventAlarmListObject.class);
                        viewHolder.setProcessedListData(processedList);
                    }
                }
            }else{
                if(pageNo > 1){
                	pageNo--;
                }
                YSToast.showToast(mActivity, responseObj.getMessage());
            }
        }
    };

    //不予处理回调
    @Subscriber(mode = ThreadMode.MAIN, tag = "eventTagsGetIgoneAlarmList")
    public Action1 action2 = new Action1<ZnResponseObject>() {
        @Override
        public void call(ZnResponseObject responseObj) {
            // Ends the indicator that getData showed, whether or not the other two responses have
            // arrived.
            LoadingUtils.hidengLoading();
            if(responseObj.getResult().equals("true")){
                if(!CommonTextUtils.isEmpty(responseObj.getData())){
                    if(!CommonTextUtils.isEmpty(JSON.parseObject(responseObj.getData()).getString("Items"))){
                        igoneList = (ArrayList<EventAlarmListObject>) JSON.parseArray(JSON.parseObject(responseObj.getData()).getString("Items"), EventAlarmListObject.class);
                        viewHolder.setIgoneListData(igoneList);
                    }
                }
            }else{
                if(pageNo > 1){
                	pageNo--;
                }
                YSToast.showToast(mActivity, responseObj.getMessage());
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
