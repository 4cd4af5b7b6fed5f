/*
 * Displays a read-only record of an order or reservation whose id comes from the "id" intent
 * extra. An optional "from" extra picks the endpoint: "reservationQuery" in any letter case
 * selects the reservation detail call, and anything else selects the order detail call. Both calls
 * are given the same event tag, so one subscriber fills the view either way.
 */
package com.pelrolio.palmtoplib.ui.activity.flaredeclaration;

import android.os.Bundle;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.ralrizo.base.RxBus.ThreadMode;
import com.ralrizo.base.RxBus.annotation.Subscriber;
import com.prinero.life.lib.utils.CommonTextUtils;
import com.pelrolio.palmtoplib.R;
import com.pelrolio.palmtoplib.bean.model.ZnResponseObject;
import com.pelrolio.palmtoplib.biz.FireDeclarationBiz;
import com.pelrolio.palmtoplib.common.BaseSwipeBackActivity;
import com.pelrolio.palmtoplib.ui.activity.flaredeclaration.viewholder.FlareDeclarationHistoryViewHolder;
import com.pelrolio.palmtoplib.utils.LoadingUtils;

import rx.functions.Action1;

import track.com.ccpgccuifactory.base.IBaseViewImpl;

/**
 * @detail 火管理--报修申报--查看记录
 */
public class FlareDeclarationHistoryDetailActivity extends BaseSwipeBackActivity implements IBaseViewImpl {
    private FlareDeclarationHistoryViewHolder viewHolder;
    /**
     * Null unless the intent carries a "from" extra; it is read before initData so it can choose
     * the endpoint.
     */
    private String from;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        // Without an "id" extra, nothing is loaded and the loading indicator is never shown.
        if (getIntent().hasExtra("id")) {
            String id = getIntent().getStringExtra("id");
            viewHolder.setArgument(id);
            if (getIntent().hasExtra("from")) {
                from =getIntent().getStringExtra("from");
            }
            initData(id);
        }
    }
    private void initView() {
        viewHolder = new FlareDeclarationHistoryViewHolder(this, this);
        viewHolder.attchToolBar(View.inflate(this, R.layout.comm_title_bar, null));
        setContentView(viewHolder.getContentView());
    }
    private void initData(String orderId) {
        LoadingUtils.showLoading(mActivity);
        JSONObject param = new JSONObject();
        JSONObject requestInfo = new JSONObject();
        requestInfo.put("OrderId", orderId);
        param.put("requestInfo", requestInfo);
        // The emptiness check runs first, so a missing "from" falls through to the order detail
        // call. For example, "ReservationQuery" matches and uses getReservationDetail, while null
        // uses getDetail.
        if (!CommonTextUtils.isEmpty(from)&&from.equalsIgnoreCase("reservationQuery")){
            FireDeclarationBiz.getReservationDetail(mActivity, param,"eventTagsCRMGetDetail");
        }else {
            FireDeclarationBiz.getDetail(mActivity, param, "eventTagsCRMGetDetail");
        }}
    @Subscriber(mode = ThreadMode.MAIN, tag = "eventTagsCRMGetDetail")
    private Action1 action1 = new Action1<ZnResponseObject>() {
        @Override
        public void call(ZnResponseObject responseObject) {
            // Hidden before the result is checked so a failed response does not leave the
            // indicator showing.
            LoadingUtils.hidengLoading();
            if (responseObject.getResult().equals("true")) {
                JSONObject jsonData = JSONObject.parseObject(responseObject.getData());
                viewHolder.fillData(jsonData);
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
