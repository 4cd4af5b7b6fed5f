/*
 * Shows one move-in registration and lets the user release it. The page is opened either with a
 * scanned code in the "qrcode" extra or with an order id in the "orderId" extra. With a code, it
 * first asks the server to confirm the code, then takes the order id and status from the reply and
 * fetches the detail; with an order id, it fetches the detail directly. Replies arrive on the main
 * thread in the tagged Action1 fields, and each one hides the loader its request showed. The view
 * holder calls confirm or cancle through IVisitorLetImpl, and a successful release closes the
 * page.
 */
package com.pelrolio.palmtoplib.ui.activity.mhouseregist;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.ralrizo.base.RxBus.ThreadMode;
import com.ralrizo.base.RxBus.annotation.Subscriber;
import com.prinero.life.lib.utils.ActivityUtils;
import com.prinero.life.lib.utils.CommonTextUtils;
import com.pelrolio.palmtoplib.R;
import com.pelrolio.palmtoplib.bean.model.MoveHouseDetailObject;
import com.pelrolio.palmtoplib.bean.model.ORcodeObject;
import com.pelrolio.palmtoplib.bean.model.ZnResponseObject;
import com.pelrolio.palmtoplib.biz.MoveHouseRegistBiz;
import com.pelrolio.palmtoplib.common.BaseSwipeBackActivity;
import com.pelrolio.palmtoplib.common.YSToast;
import com.pelrolio.palmtoplib.ui.activity.mhouseregist.viewholder.MoveHouseRegistDetailViewHolder;
import com.pelrolio.palmtoplib.ui.activity.visitorlet.viewholder.IVisitorLetImpl;
import com.pelrolio.palmtoplib.utils.LoadingUtils;

import rx.functions.Action1;

public class MoveHouseRegistDetailActivity extends BaseSwipeBackActivity implements IVisitorLetImpl {
    private MoveHouseRegistDetailViewHolder viewHolder;
    private String mOrderId = "";
    private String mOrCode = "";
    /**
     * Order status taken from the code-confirmation reply; it stays -1 when the page was opened by
     * order id and is passed unchanged to the view holder.
     */
    private int status = -1;
    /**
     * True when opened from a scanned code; if both extras are present, the orderId branch runs
     * second and leaves it false.
     */
    private boolean hasORcode;

    public static void startActivity(Context context) {
        ActivityUtils.startActivity(context, MoveHouseRegistDetailActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getIntent().hasExtra("qrcode")) {
            hasORcode = true;
            mOrCode = getIntent().getStringExtra("qrcode");
        }
        if (getIntent().hasExtra("orderId")) {
            hasORcode = false;
            mOrderId = getIntent().getStringExtra("orderId");
        }
        // The view holder must exist before initData, because the replies it triggers write into
        // it.
        initView();
        initData();
    }

    /**
     * 初始化数据
     */
    private void initData() {
        // Each non-empty key starts its own request, so with both extras set both requests are
        // sent.
        if (!TextUtils.isEmpty(mOrCode)) {
            LoadingUtils.showLoading(mActivity);
            MoveHouseRegistBiz.confirmCode(mActivity, mOrCode);
        }
        if (!TextUtils.isEmpty(mOrderId)) {
            LoadingUtils.showLoading(mActivity);
            MoveHouseRegistBiz.getMoveHouseDetailById(mActivity, mOrderId);
        }
    }

    /**
     * 初始化View
     */
    private void initView() {
        // The activity is passed both as context and as the IVisitorLetImpl listener whose confirm
        // and cancle the holder calls.
        viewHolder = new MoveHouseRegistDetailViewHolder(this, this);
        viewHolder.attchToolBar(View.inflate(this, R.layout.comm_title_bar, null));
        setContentView(viewHolder.getContentView());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void didOnResume() {

    }

    /**
     * 搬入详情获取回调
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "eventTagsMoveHouseGetDetailById")
    public Action1 moveHouseDetailSubscriber = new Action1<ZnResponseObject>() {
        @Override
        public void call(ZnResponseObject object) {
            LoadingUtils.hidengLoading();
            // The result flag is compared as the string "true"; any other value shows the server
            // message, and an empty data payload hides the loader and leaves the view unchanged.
            if (object.getResult().equals("true")) {
                String data = object.getData();
                if (!CommonTextUtils.isEmpty(data)) {
                    MoveHouseDetailObject returnObj = JSON.parseObject(data, MoveHouseDetailObject.class);
                    viewHolder.setDetailObj(returnObj, mOrderId, hasORcode, status);
                }
            } else {
                YSToast.showToast(mActivity, object.getMessage());
            }
        }
    };

    /**
     * 扫描二维码回调
     **/
    @Subscriber(mode = ThreadMode.MAIN, tag = "eventTagsMoveHouseConfirmCode")
    public Action1 confirmCodeSubscriber = new Action1<ZnResponseObject>() {
        @Override
        public void call(ZnResponseObject object) {
            LoadingUtils.hidengLoading();
            if (object.getResult().equals("true")) {
                String data = object.getData();
                if (!CommonTextUtils.isEmpty(data)) {
                    ORcodeObject orcodeObject = JSON.parseObject(data, ORcodeObject.class);
                    // The confirmed code yields the order id and status, which replace the fields
                    // before the detail request, so the detail callback hands the holder this id,
                    // hasORcode true and this status.
                    mOrderId = orcodeObject.getID();
                    status = orcodeObject.getStatus();
                    // The loader was hidden at the top of this callback, so it is shown again for
                    // the chained detail request.
                    LoadingUtils.showLoading(mActivity);
                    MoveHouseRegistBiz.getMoveHouseDetailById(mActivity, mOrderId);
                }
            } else {
                YSToast.showToast(mActivity, object.getMessage());
            }
        }
    };

    /**
     * 放行回调
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "eventTagsMoveHouseChangeStatus")
    public Action1 changeStatusSubscriber = new Action1<ZnResponseObject>() {
        @Override
        public void call(ZnResponseObject object) {
            LoadingUtils.hidengLoading();
            if (object.getResult().equals("true")) {
                YSToast.showToast(mActivity, "放行成功");
                //放行成功，退出详情页面
                finish();
            } else {
                // On failure the page stays open and a fixed text is shown instead of the server
                // message.
                YSToast.showToast(mActivity, "放行失败");
            }
        }
    };

    @Override
    public void confirm(String id) {
        LoadingUtils.showLoading(mActivity);
        // The id comes from the view holder; the reply is handled by changeStatusSubscriber.
        MoveHouseRegistBiz.changeStatus(mActivity, id);
    }

    @Override
    public void cancle() {
        finish();
    }
}
