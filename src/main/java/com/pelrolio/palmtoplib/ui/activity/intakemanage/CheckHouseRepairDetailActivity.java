/*
 * Shows one check-house repair order's detail. onCreate reads the orderId extra, builds the view
 * holder and sets it as content, then asks CheckHouseRepairBiz for the detail behind a loading
 * indicator. The reply comes through RxBus to the action0 subscriber on the main thread, which
 * hides the loading indicator, parses the JSON data and hands the detail object, order ID and
 * parts array to the view holder.
 */
package com.pelrolio.palmtoplib.ui.activity.intakemanage;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.ralrizo.base.RxBus.ThreadMode;
import com.ralrizo.base.RxBus.annotation.Subscriber;
import com.prinero.life.lib.utils.ActivityUtils;
import com.prinero.life.lib.utils.CommonTextUtils;
import com.pelrolio.palmtoplib.R;
import com.pelrolio.palmtoplib.bean.model.CheckHouseRepairOrderDetailObject;
import com.pelrolio.palmtoplib.bean.model.ZnResponseObject;
import com.pelrolio.palmtoplib.biz.CheckHouseRepairBiz;
import com.pelrolio.palmtoplib.common.BaseSwipeBackActivity;
import com.pelrolio.palmtoplib.common.YSToast;
import com.pelrolio.palmtoplib.ui.activity.intakemanage.viewholder.CheckHouseRepairOrderDetailViewHolder;
import com.pelrolio.palmtoplib.utils.LoadingUtils;

import rx.functions.Action1;

import track.com.ccpgccuifactory.base.IBaseViewImpl;

/**
 * 点监单详情页
 */
public class CheckHouseRepairDetailActivity extends BaseSwipeBackActivity implements IBaseViewImpl {


    private CheckHouseRepairOrderDetailViewHolder viewHolder;

    private String mOrderId;


    public static void startActivity(Context context) {
        ActivityUtils.startActivity(context, CheckHouseRepairDetailActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Without an orderId extra mOrderId stays null, and initData then makes no request and
        // shows no loading indicator.
        if (getIntent().hasExtra("orderId")) {
            mOrderId = getIntent().getStringExtra("orderId");
        }

        // initView runs first so viewHolder exists before any response reaches action0.
        initView();
        initData();
    }


    private void initView() {
        viewHolder = new CheckHouseRepairOrderDetailViewHolder(this, this);
        viewHolder.attchToolBar(View.inflate(this, R.layout.comm_title_bar, null));
        setContentView(viewHolder.getContentView());
    }

    private void initData() {
        if (!TextUtils.isEmpty(mOrderId)) {
            LoadingUtils.showLoading(mActivity);
            CheckHouseRepairBiz.getCheckHouseRepairOrderDetail(mActivity, mOrderId);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

    @Override
    public void didOnResume() {

    }

    /**
     * 获取点监单详情
     */

    @Subscriber(mode = ThreadMode.MAIN, tag = "eventTagsGetCheckHouseRepairOrderDetail")
    public Action1 action0 = new Action1<ZnResponseObject>() {
        @Override
        public void call(ZnResponseObject obj) {
            LoadingUtils.hidengLoading();
            // Success is signalled by the result string "true"; any other value shows the server
            // message instead, and an empty data string leaves the view unchanged.
            if (obj.getResult().equals("true")) {
                //成功
                String data = obj.getData();
                if (!CommonTextUtils.isEmpty(data)) {
                    CheckHouseRepairOrderDetailObject detailObject = JSON.parseObject(data, CheckHouseRepairOrderDetailObject.class);

                    // The same data is parsed again as a generic object to pull out the
                    // MaintenanceOrderParts field as a separate array for the view holder.
                    String parseData = JSON.parseObject(obj.getData()).getString("MaintenanceOrderParts");
                    JSONArray jsonArray = JSON.parseArray(parseData);

                    viewHolder.setDetailObj(detailObject, mOrderId, jsonArray);
                }
            } else {
                YSToast.showToast(mActivity, obj.getMessage());
            }
        }
    };


}
