/*
 * Assigns an executor to one distribute order, reached through its ARouter path with an "orderId"
 * extra. onCreate requests the order detail, and the reply fills the view holder. The view holder
 * calls back into this activity through getDealers and headSet, since the activity implements
 * IDistributeOrderAssignExecutorImpl. Every server reply arrives on an RxBus subscriber that hides
 * the loading overlay shown by the matching request. A successful headSet posts
 * "refreshDistributeList", which DistributeOrderActivity subscribes to, and then closes the
 * screen.
 */
package com.pelrolio.palmtoplib.ui.activity.distributeorder;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.fastjson.JSON;
import com.ralrizo.base.RxBus.RxBus;
import com.ralrizo.base.RxBus.ThreadMode;
import com.ralrizo.base.RxBus.annotation.Subscriber;
import com.pelrolio.palmtoplib.R;
import com.pelrolio.palmtoplib.bean.model.DataDiscKey;
import com.pelrolio.palmtoplib.bean.model.DistributeorderDetailObject;
import com.pelrolio.palmtoplib.bean.model.HeadSetParam;
import com.pelrolio.palmtoplib.bean.model.OrderDealerObject;
import com.pelrolio.palmtoplib.bean.model.ZnResponseObject;
import com.pelrolio.palmtoplib.biz.DistributeOrderBiz;
import com.pelrolio.palmtoplib.common.BaseSwipeBackActivity;
import com.pelrolio.palmtoplib.common.YSToast;
import com.pelrolio.palmtoplib.ui.activity.distributeorder.viewholder.DistributeOrderAssignExecutorViewHolder;
import com.pelrolio.palmtoplib.ui.activity.distributeorder.viewholder.IDistributeOrderAssignExecutorImpl;
import com.pelrolio.palmtoplib.utils.LoadingUtils;
import com.pelrolio.palmtoplib.utils.PreferencesUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import rx.functions.Action1;

/**
 * This path must match the one DistributeOrderActivity builds for orders with status "New".
 */
@Route(path = "/distributeOrder/DistributeOrderAssignExecutorActivity")
public class DistributeOrderAssignExecutorActivity extends BaseSwipeBackActivity implements IDistributeOrderAssignExecutorImpl {
    private DistributeOrderAssignExecutorViewHolder viewHolder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();

        // Without an orderId no detail request is sent, and the view holder keeps its initial
        // content.
        if(getIntent().hasExtra("orderId")){
            String orderId = getIntent().getStringExtra("orderId");
            LoadingUtils.showLoading(mActivity);
            // The tag passed here is the one action0 subscribes to.
            DistributeOrderBiz.getDetailById(mActivity, orderId, "eventTagsDistributeOrderGetDetailById");
        }
    }

    @Override
    public void didOnResume() {

    }

    private void initView() {
        // This activity is passed to the view holder, which it serves as the
        // IDistributeOrderAssignExecutorImpl implementation.
        viewHolder = new DistributeOrderAssignExecutorViewHolder(this, this);
        // The title bar is attached before getContentView is used as this activity's layout.
        viewHolder.attchToolBar(View.inflate(this, R.layout.comm_title_bar, null));

        setContentView(viewHolder.getContentView());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void getDealers(String sectionId, String dealerTypeId) {
        // The overlay shown here is hidden when action1 receives the dealer reply.
        LoadingUtils.showLoading(mActivity);
        DistributeOrderBiz.getDistributeOrderDealers(mActivity, sectionId, dealerTypeId);
    }

    @Override
    public void headSet(HeadSetParam param) {
        LoadingUtils.showLoading(mActivity);
        // Sends the logged-in userId from preferences and the fixed key "distributeorderInfo" with
        // the assignment; action2 handles the reply.
        DistributeOrderBiz.headSet(mActivity,  PreferencesUtils.getFieldStringValue("userId"), "distributeorderInfo",param);

    }

    @Subscriber(mode = ThreadMode.MAIN, tag = "eventTagsDistributeOrderGetDetailById")
    public Action1 action0 = new Action1<ZnResponseObject>() {
        @Override
        public void call(ZnResponseObject object) {
            LoadingUtils.hidengLoading();
            if(object.getResult().equals("true")){
                String orderDetail = object.getData();
                if(!TextUtils.isEmpty(orderDetail)){
                    DistributeorderDetailObject orderDetailObject = JSON.parseObject(orderDetail,DistributeorderDetailObject.class);
                    viewHolder.notifyDataChange(orderDetailObject);
                    // The time fields are filled with the current moment only after a non-empty
                    // detail has been shown.
                    viewHolder.fillTimeData(new Date());
                }
           }else{
                YSToast.showToast(mActivity, object.getMessage());
            }
        }
    };

    @Subscriber(mode = ThreadMode.MAIN, tag = "eventTagsDistributeOrderGetOrderDealers")
    public Action1 action1 = new Action1<ZnResponseObject>() {
        @Override
        public void call(ZnResponseObject object) {
            LoadingUtils.hidengLoading();
            if(object.getResult().equals("true")){
                String dealersString = object.getData();
                if(!TextUtils.isEmpty(dealersString)){
                    // Each dealer becomes a DataDiscKey with id = UserID and name = UserName. A
                    // null or empty list leaves the view holder unchanged and shows no message.
                    List<OrderDealerObject> dealers =  JSON.parseArray(dealersString,OrderDealerObject.class);
                    if(dealers != null && dealers.size() > 0){
                        List<DataDiscKey> list = new ArrayList<>();
                        for(OrderDealerObject dealerObject :  dealers){
                            DataDiscKey dataDiscKey = new DataDiscKey();
                            dataDiscKey.setId(dealerObject.getUserID());
                            dataDiscKey.setName(dealerObject.getUserName());
                            list.add(dataDiscKey);
                        }
                        viewHolder.fillDealerData(list);
                    }
                }
            }else{
                YSToast.showToast(mActivity, object.getMessage());
            }
        }
    };

    @Subscriber(mode = ThreadMode.MAIN, tag = "eventTagsDistributeOrderHeadSet")
    public Action1 action2 = new Action1<ZnResponseObject>() {
        @Override
        public void call(ZnResponseObject object) {
            LoadingUtils.hidengLoading();
            if(object.getResult().equals("true")){
                YSToast.showToast(mActivity, "分派成功");
                // The list screen reloads from page 1 on this tag. finish then returns to that
                // list.
                RxBus.getInstance().post("DistributeOrder", "refreshDistributeList");
                finish();
            }else{
                YSToast.showToast(mActivity, object.getMessage());
            }
        }
    };
}
