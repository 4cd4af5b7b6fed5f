/*
 * Confirms a move-in/move-out registration order. onCreate builds the view holder and, when the
 * intent carries an orderId, shows the loader and requests that order's detail. The detail arrives
 * on the main thread through the RxBus tag eventTagsMoveHouseGetDetailById, is parsed into a
 * MoveHouseDetailObject and handed to the view holder. When the view holder calls confirm, the
 * loader is shown and the confirmation is sent. The reply comes back on
 * eventTagsMoveHouseOrderConfirm, and on success the screen closes. Both handlers hide the loader
 * first, so each request's loader ends when its reply arrives.
 */
package com.pelrolio.palmtoplib.ui.activity.mhouseregist;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.ralrizo.base.RxBus.ThreadMode;
import com.ralrizo.base.RxBus.annotation.Subscriber;
import com.prinero.life.lib.utils.ActivityUtils;
import com.prinero.life.lib.utils.CommonTextUtils;
import com.pelrolio.palmtoplib.R;
import com.pelrolio.palmtoplib.bean.model.MoveHouseDetailObject;
import com.pelrolio.palmtoplib.bean.model.MoveHouseRegistConfirmParam;
import com.pelrolio.palmtoplib.bean.model.ZnResponseObject;
import com.pelrolio.palmtoplib.biz.MoveHouseRegistBiz;
import com.pelrolio.palmtoplib.common.BaseSwipeBackActivity;
import com.pelrolio.palmtoplib.common.YSToast;
import com.pelrolio.palmtoplib.ui.activity.mhouseregist.viewholder.IMoveHouseConfirmImpl;
import com.pelrolio.palmtoplib.ui.activity.mhouseregist.viewholder.MoveHouseRegistConfirmViewHolder;
import com.pelrolio.palmtoplib.utils.LoadingUtils;

import rx.functions.Action1;

public class MoveHouseRegistConfirmActivity extends BaseSwipeBackActivity implements IMoveHouseConfirmImpl {
    /**
     * 工单确认结果事件
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "eventTagsMoveHouseOrderConfirm")
    public Action1 orderConfirmAction = new Action1<ZnResponseObject>() {
        @Override
        public void call(ZnResponseObject object) {
            LoadingUtils.hidengLoading();
            // Success only when the result is exactly the string "true" (case-sensitive); any
            // other value counts as failure and the screen stays open.
            if (object.getResult().equals("true")) {
                YSToast.showToast(mActivity, "工单确认成功");
                finish();
            } else {
                YSToast.showToast(mActivity, "工单确认失败");
            }
        }
    };
    @Subscriber(mode = ThreadMode.MAIN,tag = "eventTagsMoveHouseGetDetailById")
    public Action1 detailAction = new Action1<ZnResponseObject>() {
        @Override
        public void call(ZnResponseObject object) {
            LoadingUtils.hidengLoading();
            if (object.getResult().equals("true")) {
                String dataStr = object.getData();
                // Empty data leaves the form unfilled and shows no message.
                if (!CommonTextUtils.isEmpty(dataStr)) {
                    MoveHouseDetailObject detailObject = JSON.parseObject(dataStr, MoveHouseDetailObject.class);
                    viewHolder.setDetailObj(detailObject);
                }
            }else {
                YSToast.showToast(mActivity,object.getMessage());
            }
        }
    };


    /**
     * Created in initView before any request is sent, so the bus handlers can always reach it.
     */
    private MoveHouseRegistConfirmViewHolder viewHolder;

    public static void startActivity(Context context) {
        ActivityUtils.startActivity(context, MoveHouseRegistConfirmActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        // Without an orderId no detail is requested and the loader is never shown.
        if (getIntent().hasExtra("orderId")){
            String orderId = getIntent().getStringExtra("orderId");
            LoadingUtils.showLoading(mActivity);
            MoveHouseRegistBiz.getMoveHouseDetailById(mActivity,orderId);
        }
    }

    private void initView() {
        viewHolder = new MoveHouseRegistConfirmViewHolder(this, this);
        // The toolbar is attached before setContentView, so the title bar is part of the content
        // view.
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

    @Override
    public void confirm(MoveHouseRegistConfirmParam param) {
        // The loader stays up until orderConfirmAction hides it.
        LoadingUtils.showLoading(mActivity);
        MoveHouseRegistBiz.moveHouseRegistOrderConfirm(mActivity,param);
    }
}
