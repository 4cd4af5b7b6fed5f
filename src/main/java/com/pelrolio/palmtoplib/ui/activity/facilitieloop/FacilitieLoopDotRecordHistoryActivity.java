/*
 * Read-only view of a past facility loop check. onCreate builds the view and, when the intent
 * carries an orderId, requests that order's check history. The bus reply tagged for history is
 * parsed into an EquipmentCheckDetailObject and shown. Without an orderId nothing is requested and
 * the view stays empty.
 */
package com.pelrolio.palmtoplib.ui.activity.facilitieloop;

import android.os.Bundle;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.ralrizo.base.RxBus.ThreadMode;
import com.ralrizo.base.RxBus.annotation.Subscriber;
import com.prinero.life.lib.utils.CommonTextUtils;
import com.pelrolio.palmtoplib.R;
import com.pelrolio.palmtoplib.bean.model.EquipmentCheckDetailObject;
import com.pelrolio.palmtoplib.bean.model.ZnResponseObject;
import com.pelrolio.palmtoplib.biz.FacilitieBiz;
import com.pelrolio.palmtoplib.common.BaseSwipeBackActivity;
import com.pelrolio.palmtoplib.common.YSToast;
import com.pelrolio.palmtoplib.ui.activity.facilitieloop.viewholder.FacilitieLoopDotRecrodHistoryViewHolder;
import com.pelrolio.palmtoplib.utils.LoadingUtils;

import rx.functions.Action1;

import track.com.ccpgccuifactory.base.IBaseViewImpl;

public class FacilitieLoopDotRecordHistoryActivity extends BaseSwipeBackActivity implements IBaseViewImpl {

    private FacilitieLoopDotRecrodHistoryViewHolder viewHolder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        if (getIntent().hasExtra("orderId")) {
            String orderId=getIntent().getStringExtra("orderId");
            LoadingUtils.showLoading(mActivity);
            FacilitieBiz.getEquipmentCheckHistory(mActivity, orderId);
        }
    }

    private void initView() {

        viewHolder = new FacilitieLoopDotRecrodHistoryViewHolder(this, this);
        View titleBarView = View.inflate(this, R.layout.comm_title_bar, null);
        viewHolder.attchToolBar(titleBarView);
        setContentView(viewHolder.getContentView());
    }

    @Override
    public void didOnResume() {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Loading is hidden on every reply. An empty data string leaves the view unchanged, and a
     * non-true result shows the server's message.
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "eventTagsGetEquipmentCheckHistory")
    public Action1 action0 = new Action1<ZnResponseObject>() {
        @Override
        public void call(ZnResponseObject o) {
            LoadingUtils.hidengLoading();
            if (o.getResult().equals("true")) {
                if(!CommonTextUtils.isEmpty(o.getData())){
                    EquipmentCheckDetailObject object =JSON.parseObject(o.getData(),EquipmentCheckDetailObject.class);
                    viewHolder.setDetail(object);
                }

            } else {
                YSToast.showToast(FacilitieLoopDotRecordHistoryActivity.this.mActivity, o.getMessage());
            }
        }
    };
}
