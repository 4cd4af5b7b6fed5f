/*
 * Shows a repair reservation given by the "id" intent extra and lets the user turn it into an
 * order. The reservation detail is fetched first, and its ProjectId and HouseId then drive the
 * handler request, so handlers load only after a successful detail response. The loading indicator
 * shown in initData stays up across both requests and is hidden by whichever response ends the
 * chain. Submitting goes through the shared create-order endpoint, and the server's message is
 * shown when creation fails. No Realm is used on this screen.
 */
package com.pelrolio.palmtoplib.ui.activity.flaredeclaration;

import android.os.Bundle;
import android.view.View;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.ralrizo.base.RxBus.ThreadMode;
import com.ralrizo.base.RxBus.annotation.Subscriber;
import com.pelrolio.palmtoplib.R;
import com.pelrolio.palmtoplib.bean.model.DataDiscKey;
import com.pelrolio.palmtoplib.bean.model.ZnResponseObject;
import com.pelrolio.palmtoplib.biz.FireDeclarationBiz;
import com.pelrolio.palmtoplib.common.BaseSwipeBackActivity;
import com.pelrolio.palmtoplib.common.YSToast;
import com.pelrolio.palmtoplib.ui.activity.flaredeclaration.viewholder.FlareDeclarationDetailViewHolder;
import com.pelrolio.palmtoplib.ui.activity.flaredeclaration.viewholder.IFireReservationImpl;
import com.pelrolio.palmtoplib.utils.LoadingUtils;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

/**
 * description 火管理--报修申报--火预约详情
 **/
public class FlareDeclarationDetailActivity extends BaseSwipeBackActivity implements IFireReservationImpl {

    private FlareDeclarationDetailViewHolder viewHolder;
    /**
     * Set from the intent extra and reused as OrderId in the handler request.
     */
    private String orderId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        // Without an "id" extra, no request is made and the view stays empty.
        if (getIntent().hasExtra("id")) {
            orderId = getIntent().getStringExtra("id");
            initData(orderId);
        }

    }
    private void initView() {
        viewHolder = new FlareDeclarationDetailViewHolder(this, this);
        viewHolder.attchToolBar(View.inflate(this, R.layout.comm_title_bar, null));
        setContentView(viewHolder.getContentView());
    }
    /**
     * description 报修预约----详情
     */
    private void initData(String id) {
        LoadingUtils.showLoading(mActivity);
        JSONObject dec = new JSONObject();
        JSONObject decS = new JSONObject();
        decS.put("OrderId", id);
        dec.put("requestInfo", decS);
        // The tag argument routes the response to the subscriber below.
        FireDeclarationBiz.getReservationDetail(mActivity, dec, "eventTagsCRMGetReservationDetail");
    }
    /**
     * On success, fills the view and chains to the handler request using ids taken from the
     * detail. On failure, the indicator is hidden here because no further request follows.
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "eventTagsCRMGetReservationDetail")
    private Action1 action1 = new Action1<ZnResponseObject>() {
        @Override
        public void call(ZnResponseObject responseObject) {
            if (responseObject.getResult().equals("true")) {
                JSONObject data = JSONObject.parseObject(responseObject.getData());
                viewHolder.fillData(data);
                getOrderDealMan(data.getString("ProjectId"), data.getString("HouseId"));
            } else {
                LoadingUtils.hidengLoading();
            }
        }
    };

    //去获取工单处理人
    private void getOrderDealMan(String projectId, String houseId) {
        JSONObject reqInfo = new JSONObject();
        JSONObject itemS = new JSONObject();
        // Uses order type "3" with zero transfers, the same values the other declaration screens
        // send.
        reqInfo.put("OrderType", "3");
        reqInfo.put("HouseId", houseId);
        reqInfo.put("ProjectId", projectId);
        reqInfo.put("OrderId", orderId);
        reqInfo.put("Times", 0);
        itemS.put("requestInfo", reqInfo);
        FireDeclarationBiz.getOrderDealMan(mActivity, itemS);
    }
    @Subscriber(mode = ThreadMode.MAIN, tag = "eventTagsCRMGetOrderDealMan")
    public Action1 action3 = new Action1<ZnResponseObject>() {
        @Override
        public void call(ZnResponseObject responseObject) {
            // Hidden before the result is checked, which ends the loading started in initData on
            // either outcome.
            LoadingUtils.hidengLoading();
            if (responseObject.getResult().equals("true")) {
                JSONObject jsonData = JSONObject.parseObject(responseObject.getData());
                JSONArray jsonArray = jsonData.getJSONArray("Items");
                List<DataDiscKey> datas = new ArrayList<>();
                // Handler ids come from "ID" and names from "NickName".
                for (int i = 0; i < jsonArray.size(); i++) {
                    JSONObject singleData = jsonArray.getJSONObject(i);
                    DataDiscKey data = new DataDiscKey();
                    data.setId(singleData.getString("ID"));
                    data.setName(singleData.getString("NickName"));
                    datas.add(data);
                }
                viewHolder.fillOrderDealMan(datas);

            }

        }
    };

    @Override
    public void commitReservationData(JSONObject data) {
        LoadingUtils.showLoading(mActivity);
        FireDeclarationBiz.createFireOrder(mActivity, data);

    }

    @Subscriber(mode = ThreadMode.MAIN, tag = "eventTagsCRMCreateFireOrder")
    public Action1 action4 = new Action1<ZnResponseObject>() {
        @Override
        public void call(ZnResponseObject responseObject) {
            // Success shows a toast and closes the screen. Failure shows the server's message and
            // keeps the form open.
            LoadingUtils.hidengLoading();
            if (responseObject.getResult().equals("true")) {
                YSToast.showToast(mActivity, "创建工单成功！");
                mActivity.finish();
            }else{
                YSToast.showToast(mActivity, responseObject.getMessage());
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
