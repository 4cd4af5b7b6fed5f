/*
 * Shows alarms in three lists (unprocessed, processed and ignored), each filled by its own RxBus
 * handler running on the main thread. Creation builds the view holder with the shared title bar,
 * and every resume checks the network and shows the loading indicator when connected. Each handler
 * parses the Items array inside a successful reply's Data into EventAlarmListObject entries and
 * passes them to the matching view holder setter. A failed reply steps the shared page counter
 * back and shows the server's message.
 */
package com.pelrolio.palmtoplib.ui.activity.eventonalarm;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.ralrizo.base.RxBus.ThreadMode;
import com.ralrizo.base.RxBus.annotation.Subscriber;
import com.prinero.life.lib.utils.ActivityUtils;
import com.prinero.life.lib.utils.CommonTextUtils;
import com.prinero.life.lib.utils.CommonUtils;
import com.pelrolio.palmtoplib.R;
import com.pelrolio.palmtoplib.bean.model.EventAlarmListObject;
import com.pelrolio.palmtoplib.bean.model.ZnResponseObject;
import com.pelrolio.palmtoplib.common.BaseSwipeBackActivity;
import com.pelrolio.palmtoplib.common.YSToast;
import com.pelrolio.palmtoplib.ui.activity.eventonalarm.viewholder.EventOnAlarmListViewHolder;
import com.pelrolio.palmtoplib.utils.LoadingUtils;

import java.util.ArrayList;

import rx.functions.Action1;

import track.com.ccpgccuifactory.base.IBaseViewImpl;

public class EventOnAlarmListActivity extends BaseSwipeBackActivity implements IBaseViewImpl {

    private EventOnAlarmListViewHolder viewHolder;

    /**
     * One page counter starting at 1 is shared by all three handlers; only their failure paths
     * change it.
     */
    private int pageNo = 1;
    private int pageSize = 20;

    public static void startActivity(Context mContext) {
        ActivityUtils.startActivity(mContext, EventOnAlarmListActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }


    @Override
    protected void onResume() {
        super.onResume();
        // This repeats on every resume, so the network check and loading indicator come back each
        // time the screen returns to the foreground.
        getData();
    }

    private void initView() {
        viewHolder = new EventOnAlarmListViewHolder(this, this);
        viewHolder.attchToolBar(View.inflate(this, R.layout.comm_title_bar, null));
        setContentView(viewHolder.getContentView());
    }

    private void getData(){
        // 0 means no network connection
        if (CommonUtils.getNetworkType(this) == 0) {
            YSToast.showToast(this, R.string.networkError_tip1);
        } else {
            LoadingUtils.showLoading(mActivity);
        }
    }

    @Override
    public void didOnResume() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected boolean isSupportSwipeBack() {
        return false;
    }

    /**
     * Receives the unprocessed-alarm list; unlike the ignored-list handler, it leaves the loading
     * indicator as it is.
     */
    @Subscriber(tag = "eventTagsGetUnProcessAlarmList", mode = ThreadMode.MAIN)
    public Action1 action0 = new Action1<ZnResponseObject>() {
        @Override
        public void call(ZnResponseObject object) {
            if(object.getResult().equals("true")){
                // Both Data and its Items field must be non-empty, or the list keeps its earlier
                // contents; Items holding three objects gives three entries.
                if(!CommonTextUtils.isEmpty(object.getData()) && !CommonTextUtils.isEmpty(JSON.parseObject(object.getData()).getString("Items"))){
                    ArrayList<EventAlarmListObject> listObjects = (ArrayList<EventAlarmListObject>) JSON.parseArray(JSON.parseObject(object.getData()).getString("Items"), EventAlarmListObject.class);
                    viewHolder.setUnProcessListData(listObjects);
                }
            }else{
                // Because the counter is shared, a failure in any of the three lists rolls it
                // back, so 2 becomes 1 while 1 stays 1.
                if(pageNo > 1){
                    pageNo--;
                }
                YSToast.showToast(mActivity,object.getMessage());
            }
        }
    };
    /**
     * Receives the processed-alarm list and fills it the same way, through setProcessedListData.
     */
    @Subscriber(tag = "eventTagsGetGetProcessedAlarmList", mode = ThreadMode.MAIN)
    public Action1 action1 =new Action1<ZnResponseObject>() {
        @Override
        public void call(ZnResponseObject object) {
            if(object.getResult().equals("true")){
                if(!CommonTextUtils.isEmpty(object.getData()) && !CommonTextUtils.isEmpty(JSON.parseObject(object.getData()).getString("Items"))){
                    ArrayList<EventAlarmListObject> listObjects = (ArrayList<EventAlarmListObject>) JSON.parseArray(JSON.parseObject(object.getData()).getString("Items"), EventAlarmListObject.class);
                    viewHolder.setProcessedListData(listObjects);
                }
            }else{
                if(pageNo > 1){
                    pageNo--;
                }
                YSToast.showToast(mActivity,object.getMessage());
            }
        }
    };

    /**
     * Receives the ignored-alarm list; it hides the loading indicator first so that the indicator
     * clears on both success and failure.
     */
    @Subscriber(tag = "eventTagsGetIgoneAlarmList", mode = ThreadMode.MAIN)
    public Action1 action2 =new Action1<ZnResponseObject>() {
        @Override
        public void call(ZnResponseObject object) {
            LoadingUtils.hidengLoading();
            if(object.getResult().equals("true")){
                if(!CommonTextUtils.isEmpty(object.getData()) && !CommonTextUtils.isEmpty(JSON.parseObject(object.getData()).getString("Items"))){
                    ArrayList<EventAlarmListObject> listObjects = (ArrayList<EventAlarmListObject>) JSON.parseArray(JSON.parseObject(object.getData()).getString("Items"), EventAlarmListObject.class);
                    viewHolder.setIgoneListData(listObjects);
                }
            }else{
                if(pageNo > 1){
                    pageNo--;
                }
                YSToast.showToast(mActivity,object.getMessage());
            }
        }
    };

}
