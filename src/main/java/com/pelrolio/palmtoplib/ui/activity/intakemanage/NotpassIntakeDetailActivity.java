/*
 * Loads and shows the details of one order whose ID comes from the "orderId" intent extra.
 * onCreate builds the view first, so viewHolder exists before any reply can arrive. initData then
 * shows a loading indicator and sends {"requestInfo":{"ID":id}} through
 * IntakeBiz.getIntakeHistoryDetailList. The reply reaches action5 by its event tag on the main
 * thread. action5 hides the loader and passes the parsed data, with the same id, to
 * viewHolder.fillData.
 */
package com.pelrolio.palmtoplib.ui.activity.intakemanage;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.fastjson.JSONObject;
import com.ralrizo.base.RxBus.ThreadMode;
import com.ralrizo.base.RxBus.annotation.Subscriber;
import com.prinero.life.lib.utils.ActivityUtils;
import com.pelrolio.palmtoplib.R;
import com.pelrolio.palmtoplib.bean.model.ZnResponseObject;
import com.pelrolio.palmtoplib.biz.IntakeBiz;
import com.pelrolio.palmtoplib.common.BaseSwipeBackActivity;
import com.pelrolio.palmtoplib.ui.activity.intakemanage.viewholder.NotpassIntakeViewHolder;
import com.pelrolio.palmtoplib.utils.LoadingUtils;

import rx.functions.Action1;

@Route(path = "/intakemanage/NotpassIntakeDetailActivity")
public class NotpassIntakeDetailActivity extends BaseSwipeBackActivity {

    private NotpassIntakeViewHolder viewHolder;

    private String id;

    public static void startActivity(Context mActivity) {
        ActivityUtils.startActivity(mActivity, IntakeDetailActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        initData();
    }

    private void initView() {
        viewHolder = new NotpassIntakeViewHolder(this);
        View titleBar = View.inflate(this, R.layout.comm_title_bar, null);
        // The title bar is handed to the holder before the holder's content view is read for
        // setContentView.
        viewHolder.attchToolBar(titleBar);
        setContentView(viewHolder.getContentView());

    }

    private void initData() {
        id = getIntent().getStringExtra("orderId");
        LoadingUtils.showLoading(mActivity);
        JSONObject param = new JSONObject();
        JSONObject model = new JSONObject();
        model.put("ID", id);
        param.put("requestInfo", model);
        IntakeBiz.getIntakeHistoryDetailList(this, param);
    }

    @Subscriber(tag = "eventTagsCRMGetIntakeHistoryDetailList", mode = ThreadMode.MAIN)
    public Action1 action5 = new Action1<ZnResponseObject>() {
        @Override
        public void call(ZnResponseObject znResponseObject) {
            LoadingUtils.hidengLoading();
            // Only an exact, case-sensitive "true" fills the view. Any other result leaves the
            // screen unfilled, with the loader already hidden.
            if (znResponseObject.getResult().equals("true")) {
                JSONObject object = JSONObject.parseObject(znResponseObject.getData());
                viewHolder.fillData(id, object);
            }
        }
    };

}
