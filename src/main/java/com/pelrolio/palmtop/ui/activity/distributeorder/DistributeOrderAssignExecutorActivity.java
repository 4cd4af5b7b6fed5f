/*
 * Screen for assigning one distribute order to an executor. onCreate builds the view holder with
 * this activity as its callback, then requests the order named by the orderId extra. getDealers
 * and headSet implement that callback interface; each shows a loading overlay and starts a
 * request. Three bus subscribers handle the detail, dealer and assignment replies, and each hides
 * the overlay and toasts the server message on failure. A successful assignment tells the list
 * screen to reload and closes this one.
 */
package com.pelrolio.palmtop.ui.activity.distributeorder;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.fastjson.JSON;
import com.ralrizo.base.RxBus.RxBus;
import com.ralrizo.base.RxBus.ThreadMode;
import com.ralrizo.base.RxBus.annotation.Subscriber;
import com.pelrolio.palmtop.R;
import com.pelrolio.palmtop.bean.model.DataDiscKey;
import com.pelrolio.palmtop.bean.model.DistributeorderDetailObject;
import com.pelrolio.palmtop.bean.model.HeadSetParam;
import com.pelrolio.palmtop.bean.model.OrderDealerObject;
import com.pelrolio.palmtop.bean.model.ZnResponseObject;
import com.pelrolio.palmtop.biz.DistributeOrderBiz;
import com.pelrolio.palmtop.common.BaseSwipeBackActivity;
import com.pelrolio.palmtop.common.YSToast;
import com.pelrolio.palmtop.ui.activity.distributeorder.viewholder.DistributeOrderAssignExecutorViewHolder;
import com.pelrolio.palmtop.ui.activity.distributeorder.viewholder.IDistributeOrderAssignExecutorImpl;
import com.pelrolio.palmtop.utils.LoadingUtils;
import com.pelrolio.palmtop.utils.PreferencesUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import rx.functions.Action1;

@Route(path = "/distributeOrder/DistributeOrderAssignExecutorActivity")
public class DistributeOrderAssignExecutorActivity extends BaseSwipeBackActivity implements IDistributeOrderAssignExecutorImpl {

    private DistributeOrderAssignExecutorViewHolder viewHolder;

    /**
     * Detail reply: parses the order, hands it to the view holder and then fills the time fields
     * with the current moment. Empty data on success changes nothing.
     */
    @SuppressWarnings("unchecked")
    @Subscriber(mode = ThreadMode.MAIN, tag = "eventTagsDistributeOrderGetDetailById")
    public Action1 action0 = new Action1<ZnResponseObject>() {
        @Override
        public void call(ZnResponseObject responseObj) {
            LoadingUtils.hidengLoading();
            if (responseObj.getResult().equals("true")) {
                String json = responseObj.getData();
                if (!TextUtils.isEmpty(json)) {
                    DistributeorderDetailObject object = JSON.parseObject(json, DistributeorderDetailObject.class);
                    viewHolder.notifyDataChange(object);
                    viewHolder.fillTimeData(new Date());
                }
            } else {
                YSToast.showToast(mActivity, responseObj.getMessage());
            }
        }
    };

    /**
     * Dealer reply: each OrderDealerObject becomes a DataDiscKey with the user id as its id and
     * the user name as its name, the form that fillDealerData takes. A null or empty list fills
     * nothing and shows no message.
     */
    @SuppressWarnings("unchecked")
    @Subscriber(mode = ThreadMode.MAIN, tag = "eventTagsDistributeOrderGetOrderDealers")
    public Action1 action1 = new Action1<ZnResponseObject>() {
        @Override
        public void call(ZnResponseObject responseObj) {
            LoadingUtils.hidengLoading();
            if (responseObj.getResult().equals("true")) {
                String json = responseObj.getData();
                if (!TextUtils.isEmpty(json)) {
                    List<OrderDealerObject> dealerList = JSON.parseArray(json, OrderDealerObject.class);
                    if (dealerList != null && dealerList.size() > 0) {
                        List<DataDiscKey> datas = new ArrayList<>();
                        for (OrderDealerObject object : dealerList) {
                            DataDiscKey d = new DataDiscKey();
                            d.setId(object.getUserID());
                            d.setName(object.getUserName());
                            datas.add(d);
                        }
                        viewHolder.fillDealerData(datas);
                    }
                }
            } else {
                YSToast.showToast(mActivity, responseObj.getMessage());
            }
        }
    };

    /**
     * Assignment reply: on success it posts under the refreshDistributeList tag, so
     * DistributeOrderActivity clears its list and reloads from page 1, and then this screen
     * closes. On failure the screen stays open and shows the message.
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "eventTagsDistributeOrderHeadSet")
    public Action1 action2 = new Action1<ZnResponseObject>() {
        @Override
        public void call(ZnResponseObject responseObj) {
            LoadingUtils.hidengLoading();
            if (responseObj.getResult().equals("true")) {
                YSToast.showToast(mActivity, "分派成功");
                RxBus.getInstance().post("DistributeOrder", "refreshDistributeList");
                finish();
            } else {
                YSToast.showToast(mActivity, responseObj.getMessage());
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        // Without an orderId extra no detail request is made. The tag passed here is the one
        // action0 subscribes to.
        if (getIntent().hasExtra("orderId")) {
            String order_id = getIntent().getStringExtra("orderId");
            LoadingUtils.showLoading(mActivity);
            DistributeOrderBiz.getDetailById(mActivity, order_id, "eventTagsDistributeOrderGetDetailById");
        }
    }

    private void initView() {
        // This activity serves as both the context and the IDistributeOrderAssignExecutorImpl
        // callback.
        this.viewHolder = new DistributeOrderAssignExecutorViewHolder(this, this);
        viewHolder.attchToolBar(View.inflate(this, R.layout.comm_title_bar, null));
        setContentView(viewHolder.getContentView());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void getDealers(String subjectId, String ownerUnitId) {
        LoadingUtils.showLoading(mActivity);
        // Looks up dealers for the given subject and owner unit. action1 turns the reply into
        // picker entries.
        DistributeOrderBiz.getDistributeOrderDealers(mActivity, subjectId, ownerUnitId);
    }

    @Override
    public void headSet(HeadSetParam headSetParam) {
        LoadingUtils.showLoading(mActivity);
        // Sends the assignment with the stored user id and the fixed value distributeorderInfo.
        // action2 handles the reply.
        DistributeOrderBiz.headSet(mActivity, PreferencesUtils.getFieldStringValue("userId"), "distributeorderInfo", headSetParam);
    }

    @Override
    public void didOnResume() {

    }

}
