/*
 * Shows a list of alarm events by building the view holder with the shared title bar on creation,
 * checking the network on each resume, and taking list replies from the RxBus on the main thread.
 * A successful reply's Items array is parsed into EventAlarmListObject entries and handed to the
 * view holder. A failed reply steps the page counter back and shows the server's message.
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
import com.pelrolio.palmtoplib.ui.activity.eventonalarm.viewholder.EventOnAlarmEventListViewHolder;
import com.pelrolio.palmtoplib.utils.LoadingUtils;

import java.util.ArrayList;

import rx.functions.Action1;

import track.com.ccpgccuifactory.base.IBaseViewImpl;

public class EventOnAlarmEventListActivity extends BaseSwipeBackActivity implements IBaseViewImpl {

    private EventOnAlarmEventListViewHolder viewHolder;

    /**
     * Page counter that starts at 1; in this class only the failure path of the handler changes
     * it.
     */
    private int pageNo = 1;
    private int pageSize = 20;

    public static void startActivity(Context mContext) {
        ActivityUtils.startActivity(mContext, EventOnAlarmEventListActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }


    @Override
    protected void onResume() {
        super.onResume();
        // This runs on every return to the foreground, not only the first start, so the network
        // check repeats each time.
        getEventData();
    }

    private void initView() {
        viewHolder = new EventOnAlarmEventListViewHolder(this, this);
        viewHolder.attchToolBar(View.inflate(this, R.layout.comm_title_bar, null));
        setContentView(viewHolder.getContentView());
    }

    /**
     * This only warns when the network type is 0; with a connection nothing happens here.
     */
    private void getEventData(){
        // 0 means no network connection
        if (CommonUtils.getNetworkType(this) == 0) {
            YSToast.showToast(this, R.string.networkError_tip1);
        }
    }

    @Override
    public void didOnResume() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Receives ZnResponseObject replies posted under this tag on the main thread, so the view
     * holder can be updated directly. The loading indicator is hidden first so that it clears on
     * both success and failure.
     */
    @Subscriber(tag = "eventTagsGetEventList", mode = ThreadMode.MAIN)
    public Action1 action0 =new Action1<ZnResponseObject>() {
        @Override
        public void call(ZnResponseObject object) {
            LoadingUtils.hidengLoading();
            if(object.getResult().equals("true")){
                // Both Data and its Items field must be non-empty, or the list keeps what it
                // showed before; Data holding an Items array of two objects passes two entries to
                // setData.
                if(!CommonTextUtils.isEmpty(object.getData()) && !CommonTextUtils.isEmpty(JSON.parseObject(object.getData()).getString("Items"))){
                    ArrayList<EventAlarmListObject> listObjects = (ArrayList<EventAlarmListObject>) JSON.parseArray(JSON.parseObject(object.getData()).getString("Items"), EventAlarmListObject.class);
                    viewHolder.setData(listObjects);
                }
            }else{
                // This steps back one page but never below 1, so 3 becomes 2 while 1 stays 1.
                if(pageNo > 1){
                    pageNo--;
                }
                YSToast.showToast(mActivity,object.getMessage());
            }
        }
    };
}
