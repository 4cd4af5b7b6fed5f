/*
 * Shows the detail of a dispatch order. If the Intent carries "orderId", onCreate opens Realm,
 * shows the loader and requests the detail. action0 then parses the JSON reply on the main thread
 * and passes it to the view holder together with the Realm. Without "orderId" nothing is requested
 * and realm stays null, which is why onDestroy checks it before closing.
 */
package com.pelrolio.palmtop.ui.activity.distributeorder;

import android.os.Bundle;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.fastjson.JSON;
import com.ralrizo.base.RxBus.ThreadMode;
import com.ralrizo.base.RxBus.annotation.Subscriber;
import com.prinero.life.lib.utils.CommonTextUtils;
import com.pelrolio.palmtop.R;
import com.pelrolio.palmtop.bean.model.DistributeorderDetailObject;
import com.pelrolio.palmtop.bean.model.ZnResponseObject;
import com.pelrolio.palmtop.biz.DistributeOrderBiz;
import com.pelrolio.palmtop.common.BaseSwipeBackActivity;
import com.pelrolio.palmtop.common.YSToast;
import com.pelrolio.palmtop.ui.activity.distributeorder.viewholder.DistributeOrderHistoryViewHolder;
import com.pelrolio.palmtop.utils.LoadingUtils;

import io.realm.Realm;

import rx.functions.Action1;

import track.com.ccpgccuifactory.base.IBaseViewImpl;

/**
 * 派单单
 */
@Route(path= "/distributeOrder/DistributeOrderDealActivity")
public class DistributeOrderDealActivity extends BaseSwipeBackActivity implements IBaseViewImpl {

    /**
     * Builds the layout and shows the order's detail and history once setDetailObj is called.
     */
    private DistributeOrderHistoryViewHolder viewHolder;
    private Realm realm;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        if (getIntent().hasExtra("orderId")) {
            String orderId = getIntent().getStringExtra("orderId");
            realm = Realm.getDefaultInstance();
            LoadingUtils.showLoading(mActivity);
            // This tag matches action0's subscription, so the reply is handled there.
            DistributeOrderBiz.getDetailById(mActivity,orderId,"eventTagsDistributeOrderGetDetailById");
        }
    }

    private void initView() {
        viewHolder = new DistributeOrderHistoryViewHolder(this,this);
        viewHolder.attchToolBar(View.inflate(this, R.layout.comm_title_bar, null));
        setContentView(viewHolder.getContentView());
    }

    /**
     * Hides the loader, then on success parses non-empty data as one detail object; empty data
     * leaves the view as it is, and a failed result shows the server's message.
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "eventTagsDistributeOrderGetDetailById")
    public Action1 action0 = new Action1<ZnResponseObject>() {
        @Override
        public void call(ZnResponseObject responseObj) {
            LoadingUtils.hidengLoading();
            if (responseObj.getResult().equals("true"))
            {
                String json = responseObj.getData();
                if (!CommonTextUtils.isEmpty(json)){
                    DistributeorderDetailObject object = JSON.parseObject(json,DistributeorderDetailObject.class);
                    viewHolder.setDetailObj(object,realm);
                }

            }else{
                YSToast.showToast(mActivity,responseObj.getMessage());
            }
        }
    };


    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (realm != null) {
            realm.close();
        }
    }

    @Override
    public void didOnResume() {

    }
}
