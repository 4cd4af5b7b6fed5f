/*
 * Shows the detail of a check-house repair order. onCreate reads the order ID from the "orderId"
 * extra, builds the view holder and its toolbar as the content view, then requests the detail. The
 * reply comes back through the RxBus subscriber field action0 on the main thread. It hides the
 * loading indicator and either passes the parsed order and its parts array to the view holder, or
 * shows the server's message.
 */
package com.pelrolio.palmtop.ui.activity.intakemanage;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.ralrizo.base.RxBus.ThreadMode;
import com.ralrizo.base.RxBus.annotation.Subscriber;
import com.prinero.life.lib.utils.ActivityUtils;
import com.prinero.life.lib.utils.CommonTextUtils;
import com.pelrolio.palmtop.R;
import com.pelrolio.palmtop.bean.model.CheckHouseRepairOrderDetailObject;
import com.pelrolio.palmtop.bean.model.ZnResponseObject;
import com.pelrolio.palmtop.biz.CheckHouseRepairBiz;
import com.pelrolio.palmtop.common.BaseSwipeBackActivity;
import com.pelrolio.palmtop.common.YSToast;
import com.pelrolio.palmtop.ui.activity.articlemregist.ArticleMoveRegistDetailActivity;
import com.pelrolio.palmtop.ui.activity.intakemanage.viewholder.CheckHouseRepairOrderDetailViewHolder;
import com.pelrolio.palmtop.utils.LoadingUtils;

import rx.functions.Action1;

import track.com.ccpgccuifactory.base.IBaseViewImpl;

@Route(path = "/intakemanage/CheckHouseRepairDetailActivity")
public class CheckHouseRepairDetailActivity extends BaseSwipeBackActivity implements IBaseViewImpl {

    private        String                           mOrderId;
    private        CheckHouseRepairOrderDetailViewHolder viewHolder;

    /**
     * No extras are passed here, so mOrderId stays null and initData sends no request.
     */
    public static void startActivity(Context context) {
        ActivityUtils.startActivity(context, CheckHouseRepairDetailActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getIntent().hasExtra("orderId")) {
            mOrderId = getIntent().getStringExtra("orderId");
        }
        // initView runs first, so viewHolder exists before the request is sent and before the
        // response handler calls setDetailObj.
        initView();
        initData();
    }

    @Override
    public void didOnResume() {

    }

    private void initView() {
        viewHolder = new CheckHouseRepairOrderDetailViewHolder(this, this);
        viewHolder.attchToolBar(View.inflate(this, R.layout.comm_title_bar, null));

        setContentView(viewHolder.getContentView());
    }

    private void initData() {
        // With an empty or absent order ID, no loading indicator is shown and no request is sent,
        // so the screen stays empty.
        if (!TextUtils.isEmpty(mOrderId)) {
            LoadingUtils.showLoading(mActivity);
            CheckHouseRepairBiz.getCheckHouseRepairOrderDetail(mActivity, mOrderId);
        }
    }


    /**
     * The subscriber is a public field with a tag, so it receives events posted under
     * "eventTagsGetCheckHouseRepairOrderDetail".
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "eventTagsGetCheckHouseRepairOrderDetail")
    public Action1 action0 = new Action1<ZnResponseObject>() {
        @Override
        public void call(ZnResponseObject responseObj) {
            LoadingUtils.hidengLoading();
            // Success means the result string equals "true". Any other result shows the message
            // and leaves the view untouched.
            if (responseObj.getResult().equals("true")) {
                String json = responseObj.getData();
                if (!CommonTextUtils.isEmpty(json)) {
                    CheckHouseRepairOrderDetailObject object = JSON.parseObject(json, CheckHouseRepairOrderDetailObject.class);
                    // The same data string is parsed a second time as a generic object, to read
                    // MaintenanceOrderParts and turn it into a JSONArray for the holder.
                    com.alibaba.fastjson.JSONObject jObj = JSON.parseObject(responseObj.getData());
                    String pieces = jObj.getString("MaintenanceOrderParts");
                    JSONArray array = JSON.parseArray(pieces);
                    viewHolder.setDetailObj(object, mOrderId,array);
                }
            } else {
                YSToast.showToast(mActivity, responseObj.getMessage());
            }
        }
    };


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
