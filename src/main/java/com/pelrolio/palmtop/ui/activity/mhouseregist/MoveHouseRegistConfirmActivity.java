/*
 * Shows a moving registration order and sends its confirmation. onCreate builds the view holder,
 * then, when the launching intent carries "orderId", shows a loading indicator and asks
 * MoveHouseRegistBiz for the order detail. The detail comes back on the RxBus subscriber action0,
 * which hides loading and gives the parsed detail to the view holder. The view holder calls
 * confirm, and the outcome arrives on action2, which closes the screen on success. Responses are
 * routed to each subscriber by the tag string on its @Subscriber annotation.
 */
package com.pelrolio.palmtop.ui.activity.mhouseregist;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.fastjson.JSON;
import com.ralrizo.base.RxBus.ThreadMode;
import com.ralrizo.base.RxBus.annotation.Subscriber;
import com.prinero.life.lib.utils.ActivityUtils;
import com.prinero.life.lib.utils.CommonTextUtils;
import com.pelrolio.palmtop.R;
import com.pelrolio.palmtop.bean.model.MoveHouseDetailObject;
import com.pelrolio.palmtop.bean.model.MoveHouseRegistConfirmParam;
import com.pelrolio.palmtop.bean.model.ZnResponseObject;
import com.pelrolio.palmtop.biz.MoveHouseRegistBiz;
import com.pelrolio.palmtop.common.BaseSwipeBackActivity;
import com.pelrolio.palmtop.common.YSToast;
import com.pelrolio.palmtop.ui.activity.mhouseregist.viewholder.IMoveHouseConfirmImpl;
import com.pelrolio.palmtop.ui.activity.mhouseregist.viewholder.MoveHouseRegistConfirmViewHolder;
import com.pelrolio.palmtop.utils.LoadingUtils;

import rx.functions.Action1;

/**
 * 提交订单信息界面
 */
@Route(path = "/mhouseregist/MoveHouseRegistConfirmActivity")
public class MoveHouseRegistConfirmActivity extends BaseSwipeBackActivity implements IMoveHouseConfirmImpl {

    //搬家登记确认页面视图层
    private MoveHouseRegistConfirmViewHolder viewHolder;

    /**
     * 启动当前的Activity
     */
    public static void startActivity(Context context) {
        // Starts the screen with no "orderId" extra, so no detail is fetched.
        ActivityUtils.startActivity(context, MoveHouseRegistConfirmActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initView();

        // Without "orderId" the holder stays empty and no request or loading indicator is started.
        if (getIntent().hasExtra("orderId")) {
            String orderId = getIntent().getStringExtra("orderId");
            LoadingUtils.showLoading(mActivity);
            MoveHouseRegistBiz.getMoveHouseDetailById(mActivity,orderId);
        }

    }

    //初始化界面
    private void initView() {
        //创建Viewholder
        viewHolder = new MoveHouseRegistConfirmViewHolder(this, this);
        //创建Toolbar
        viewHolder.attchToolBar(View.inflate(this, R.layout.comm_title_bar, null));
        //设置显示主视图层
        setContentView(viewHolder.getContentView());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void didOnResume() {

    }

    @Override
    public void confirm(MoveHouseRegistConfirmParam createParam) {
        //网络处理
        MoveHouseRegistBiz.moveHouseRegistOrderConfirm(mActivity,createParam);
    }

    // 搬家登记，工单确认，RxBus回调
    @Subscriber(mode = ThreadMode.MAIN, tag = "eventTagsMoveHouseOrderConfirm")
    public Action1 action2 = new Action1<ZnResponseObject>() {
        @Override
        public void call(ZnResponseObject responseObject) {
            LoadingUtils.hidengLoading();
            // The result is compared case-sensitively with "true", and a null result throws
            // NullPointerException.
            if (responseObject.getResult().equals("true")) {
                YSToast.showToast(mActivity, "工单确认成功");
                finish();
            } else {
                YSToast.showToast(mActivity, "工单确认失败");
            }
        }
    };

    //获取当前的订单详情 RxBus回调
    @Subscriber(mode = ThreadMode.MAIN, tag = "eventTagsMoveHouseGetDetailById")
    public Action1 action0 = new Action1<ZnResponseObject>() {
        @Override
        public void call(ZnResponseObject responseObj) {
            LoadingUtils.hidengLoading();
            if (responseObj.getResult().equals("true")) {
                String json = responseObj.getData();
                // A successful response with empty data leaves the view unchanged.
                if (!CommonTextUtils.isEmpty(json)){
                    MoveHouseDetailObject object = JSON.parseObject(json, MoveHouseDetailObject.class);
                    viewHolder.setDetailObj(object);
                }
            } else {
                // On failure the server's message is shown and the screen stays open.
                YSToast.showToast(mActivity, responseObj.getMessage());
            }
        }
    };
}
