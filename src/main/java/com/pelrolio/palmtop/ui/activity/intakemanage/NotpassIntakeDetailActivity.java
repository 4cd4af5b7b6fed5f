/*
 * Shows the detail of one record chosen by the intent's "orderId" extra. initData shows a loading
 * state and sends a request nested as {"requestInfo": {"ID": orderId}} through IntakeBiz; the
 * reply arrives on an event-bus tag in action5, which clears loading and passes the ID and the
 * parsed reply data to the view holder.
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
import com.pelrolio.palmtop.ui.activity.intakemanage.viewholder.NotpassIntakeViewHolder;
import com.pelrolio.palmtop.utils.LoadingUtils;

import rx.functions.Action1;

@Route(path = "/intakemanage/NotpassIntakeDetailActivity")
public class NotpassIntakeDetailActivity extends BaseSwipeBackActivity {
    private NotpassIntakeViewHolder viewHolder;
    /**
     * Holds the "orderId" extra so action5 can pass it to fillData along with the reply.
     */
    private String id;

    /**
     * Adds no "orderId" extra, so a record ID has to be supplied on the caller's own intent.
     */
    public static void startActivity(Context context) {
        ActivityUtils.startActivity(context, NotpassIntakeDetailActivity.class);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initView runs first because action5 fills the viewHolder that it creates.
        initView();
        initData();
    }

    private void initView() {
        viewHolder = new NotpassIntakeViewHolder(this);
        viewHolder.attchToolBar(View.inflate(this, R.layout.comm_title_bar, null));
        setContentView(viewHolder.getContentView());
    }

    private void initData() {
        id = getIntent().getStringExtra("orderId");
        LoadingUtils.showLoading(mActivity);
        // For an ID of "42", the request body becomes {"requestInfo":{"ID":"42"}}.
        JSONObject params = new JSONObject();
        JSONObject obj = new JSONObject();
        obj.put("ID", id);
        params.put("requestInfo", obj);
        IntakeBiz.getIntakeHistoryDetailList(this, params);
    }

    @Subscriber(mode = ThreadMode.MAIN, tag = "eventTagsCRMGetIntakeHistoryDetailList")
    public Action1 action5 = new Action1<ZnResponseObject>() {

        @Override
        public void call(ZnResponseObject responseObject) {
            // The loading state from initData is cleared for any result; when the result is not
            // "true" the view stays unfilled and no message is shown.
            LoadingUtils.hidengLoading();
            if (responseObject.getResult().equals("true")) {
                viewHolder.fillData(id,
                        JSONObject.parseObject(responseObject.getData()));
            }
        }
    };

}
