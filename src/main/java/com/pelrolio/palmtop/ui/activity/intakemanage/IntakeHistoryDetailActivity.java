/*
 * Shows the detail of one history record. startActivity puts the record id into the "id" extra;
 * initData wraps it as {"requestInfo":{"ID":id}}, shows a loading indicator and calls
 * IntakeBiz.getIntakeHistoryDetailList. The reply comes back on RxBus tag
 * eventTagsCRMGetIntakeHistoryDetailList, where historyDetailSubscriber hides the indicator and,
 * when the result is "true", passes the parsed data to the view holder.
 */
package com.pelrolio.palmtop.ui.activity.intakemanage;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.fastjson.JSONObject;
import com.ralrizo.base.RxBus.ThreadMode;
import com.ralrizo.base.RxBus.annotation.Subscriber;
import com.prinero.life.lib.utils.ActivityUtils;
import com.pelrolio.palmtop.R;
import com.pelrolio.palmtop.bean.model.ZnResponseObject;
import com.pelrolio.palmtop.biz.IntakeBiz;
import com.pelrolio.palmtop.common.BaseSwipeBackActivity;
import com.pelrolio.palmtop.ui.activity.intakemanage.viewholder.IntakeHistoryDetailViewHolder;
import com.pelrolio.palmtop.utils.LoadingUtils;

import rx.functions.Action1;

/**
 * 验房历史详情页
 */
@Route(path = "/intakemanage/IntakeHistoryDetailActivity")
public class IntakeHistoryDetailActivity extends BaseSwipeBackActivity {

    /**
     * Passes the order id as the "id" extra that initData reads.
     */
    public  static void startActivity(Context context, String id) {
        Bundle bundle = new Bundle();
        bundle.putString("id", id);
        ActivityUtils.startActivity(context, IntakeHistoryDetailActivity.class, bundle);
    }
    private IntakeHistoryDetailViewHolder viewHolder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        initData();
    }

    private void initView() {
        // Built before initData sends the request, so the view holder exists when the reply is
        // handled.
        viewHolder = new IntakeHistoryDetailViewHolder(this);
        viewHolder.attchToolBar(View.inflate(this,R.layout.comm_title_bar,null));
        setContentView(viewHolder.getContentView());
    }

    private void initData() {
        //获取传递的订单id
        String id = getIntent().getStringExtra("id");
        LoadingUtils.showLoading(mActivity);
        JSONObject params = new JSONObject();
        JSONObject obj = new JSONObject();
        // An id of "H7" gives {"requestInfo":{"ID":"H7"}}.
        obj.put("ID",id);//订单id
        params.put("requestInfo",obj);
        IntakeBiz.getIntakeHistoryDetailList(this,params);

    }




    @Subscriber(mode = ThreadMode.MAIN, tag = "eventTagsCRMGetIntakeHistoryDetailList")
    public Action1 historyDetailSubscriber = new Action1<ZnResponseObject>() {
        @Override
        public void call(ZnResponseObject responseObject) {
            // Runs for every reply; when the result is not "true" the indicator is hidden and the
            // view stays unfilled with no message.
            LoadingUtils.hidengLoading();
            if (responseObject.getResult().equals("true")){
                viewHolder.fillData(JSONObject.parseObject(responseObject.getData()));
            }
        }
    };
}
