/*
 * Shows one list of event alarms: onCreate builds the view holder and title bar, onResume runs a
 * network check each time the screen returns, and the RxBus subscriber action0 turns a server
 * response into a list handed to the view holder. action0 writes straight into viewHolder, so a
 * response must arrive after initView has run. Only pageNo ever changes, and only in the failure
 * branch.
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
import com.pelrolio.palmtop.ui.activity.eventonalarm.viewholder.EventOnAlarmEventListViewHolder;
import com.pelrolio.palmtop.utils.LoadingUtils;

import java.util.ArrayList;

import rx.functions.Action1;

import track.com.ccpgccuifactory.base.IBaseViewImpl;

/**
 * Registered with ARouter under this path, so the screen can be opened by path as well as through
 * startActivity.
 */
@Route(path = "/eventalarm/EventOnAlarmEventListActivity")
public class EventOnAlarmEventListActivity extends BaseSwipeBackActivity implements IBaseViewImpl {

    /**
     * Holds the last parsed Items list; each successful response replaces it rather than appending
     * to it.
     */
    private ArrayList<EventAlarmListObject> reqList;
    /**
     * Starts at 1; the failure branch lowers it but never below 1.
     */
    private int pageNo = 1;
    private int pageSize = 20;

    public static void startActivity(Context context){
        ActivityUtils.startActivity(context,EventOnAlarmEventListActivity.class);
    }

    private EventOnAlarmEventListViewHolder viewHolder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        getEventData();
    }

    private void initView(){
        viewHolder = new EventOnAlarmEventListViewHolder(this, this);
        viewHolder.attchToolBar(View.inflate(this, R.layout.comm_title_bar, null));
        setContentView(viewHolder.getContentView());
    }

    //获取事件列表数据
    private void getEventData(){
        // A network type of 0 shows the networkError_tip1 toast; otherwise the method does nothing
        // more.
        if (CommonUtils.getNetworkType(this) == 0) {
            YSToast.showToast(this, R.string.networkError_tip1);
        }
    }

    //事件数据回调
    @Subscriber(mode = ThreadMode.MAIN, tag = "eventTagsGetEventList")
    public Action1 action0 = new Action1<ZnResponseObject>() {
        @Override
        public void call(ZnResponseObject responseObj) {
            // Hidden before the result check, so the indicator goes away on both success and
            // failure.
            LoadingUtils.hidengLoading();
            // Case-sensitive match, so any value other than exactly "true" takes the failure
            // branch.
            if(responseObj.getResult().equals("true")){
                if(!CommonTextUtils.isEmpty(responseObj.getData())){
                    // Data is parsed here only to check Items, then parsed again on the next line;
                    // an empty Items skips setData, so the view keeps what it last showed.
                    if(!CommonTextUtils.isEmpty(JSON.parseObject(responseObj.getData()).getString("Items"))){
                        reqList = (ArrayList<EventAlarmListObject>) JSON.parseArray(JSON.parseObject(responseObj.getData()).getString("Items"), EventAlarmListObject.class);
                        viewHolder.setData(reqList);
                    }
                }
            }else{
                // A failed page steps back, e.g. pageNo 3 becomes 2, while 1 stays 1; the server
                // message is then toasted.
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
