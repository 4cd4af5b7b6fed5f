/*
 * Shows the stored inspection record for one order as a read-only history view. onCreate builds
 * the holder and, when an orderId extra is present, requests the history. action0 receives the
 * response by RxBus tag on the main thread and passes the parsed detail to the holder.
 */
package com.pelrolio.palmtop.ui.activity.facilitieloop;

import android.os.Bundle;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.fastjson.JSON;
import com.ralrizo.base.RxBus.ThreadMode;
import com.ralrizo.base.RxBus.annotation.Subscriber;
import com.prinero.life.lib.utils.CommonTextUtils;
import com.pelrolio.palmtop.R;
import com.pelrolio.palmtop.bean.model.EquipmentCheckDetailObject;
import com.pelrolio.palmtop.bean.model.ZnResponseObject;
import com.pelrolio.palmtop.biz.FacilitieBiz;
import com.pelrolio.palmtop.common.BaseSwipeBackActivity;
import com.pelrolio.palmtop.common.YSToast;
import com.pelrolio.palmtop.ui.activity.facilitieloop.viewholder.FacilitieLoopDotRecrodHistoryViewHolder;
import com.pelrolio.palmtop.utils.LoadingUtils;

import rx.functions.Action1;

import track.com.ccpgccuifactory.base.IBaseViewImpl;

/**
 * Description : 巡更记录
 */
@Route(path = "/facilitie/FacilitieLoopDotRecordHistoryActivity")
public class FacilitieLoopDotRecordHistoryActivity extends BaseSwipeBackActivity implements IBaseViewImpl {
  private FacilitieLoopDotRecrodHistoryViewHolder viewHolder;

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    initView();
    // Without an orderId no request is made and the view stays empty.
    if (getIntent().hasExtra("orderId")){
      String orderid = getIntent().getStringExtra("orderId");
      // Hidden again in action0 whatever the result.
      LoadingUtils.showLoading(mActivity);
      FacilitieBiz.getEquipmentCheckHistory(mActivity,orderid);
    }
  }

  private void initView() {
    viewHolder = new FacilitieLoopDotRecrodHistoryViewHolder(this, this);
    viewHolder.attchToolBar(View.inflate(this, R.layout.comm_title_bar, null));
    setContentView(viewHolder.getContentView());
  }

  @Override protected void onDestroy() {
    super.onDestroy();
  }

  @Override public void didOnResume() {
  }

  /**
   * The tag must match the one the history response is published under, or this subscriber never
   * runs.
   */
  @Subscriber(mode = ThreadMode.MAIN, tag = "eventTagsGetEquipmentCheckHistory")
  public Action1 action0 = new Action1<ZnResponseObject>() {
    @Override public void call(ZnResponseObject responseObj) {
      LoadingUtils.hidengLoading();
      if (responseObj.getResult().equals("true")) {
        // An empty payload leaves the holder untouched. A failed result shows the server message
        // instead.
        if (!CommonTextUtils.isEmpty(responseObj.getData())) {
          EquipmentCheckDetailObject data =
              JSON.parseObject(responseObj.getData(), EquipmentCheckDetailObject.class);
          viewHolder.setDetail(data);
        }
      } else {
        YSToast.showToast(mActivity, responseObj.getMessage());
      }
    }
  };

}
