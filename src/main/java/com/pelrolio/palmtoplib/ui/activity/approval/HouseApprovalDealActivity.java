/*
 * Shows one house approval record in one of three layouts, single, batch or delete, chosen by
 * substrings of the orderType extra. initView builds the matching view holder and makes its
 * content the screen. It hides the holder's bottom view unless the status is InApproval, then asks
 * ApprovalBiz for the details. The reply arrives as a bus event in action0, action1 or action2;
 * each parses Data into a HouseApplyObject and hands it, with the Realm, to its holder.
 * Download-progress events update whichever holders exist. A successful approval result posts a
 * refresh to the house list and closes the screen.
 */
package com.pelrolio.palmtoplib.ui.activity.approval;

import android.os.Bundle;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.ralrizo.base.RxBus.RxBus;
import com.ralrizo.base.RxBus.ThreadMode;
import com.ralrizo.base.RxBus.annotation.Subscriber;
import com.prinero.life.lib.utils.CommonTextUtils;
import com.pelrolio.palmtoplib.R;
import com.pelrolio.palmtoplib.bean.model.HouseApplyObject;
import com.pelrolio.palmtoplib.bean.model.ZnResponseObject;
import com.pelrolio.palmtoplib.biz.ApprovalBiz;
import com.pelrolio.palmtoplib.common.BaseSwipeBackActivity;
import com.pelrolio.palmtoplib.common.YSToast;
import com.pelrolio.palmtoplib.ui.activity.approval.viewholder.HouseApprovalBatchDealViewHolder;
import com.pelrolio.palmtoplib.ui.activity.approval.viewholder.HouseApprovalDeleteDealViewHolder;
import com.pelrolio.palmtoplib.ui.activity.approval.viewholder.HouseApprovalSingleDealViewHolder;
import com.pelrolio.palmtoplib.utils.LoadingUtils;

import io.realm.Realm;

import rx.functions.Action1;

import track.com.ccpgccuifactory.base.IBaseViewImpl;

public class HouseApprovalDealActivity extends BaseSwipeBackActivity implements IBaseViewImpl {

    /**
     * Each holder is created only when orderType contains its word; otherwise it stays null. The
     * callbacks below check this before using a holder.
     */
    private HouseApprovalSingleDealViewHolder singleViewHolder;
    private HouseApprovalBatchDealViewHolder batchViewHolder;
    private HouseApprovalDeleteDealViewHolder deleteViewHolder;
    /**
     * Opened in onCreate right after initView, passed to a holder when details arrive, and closed
     * in onDestroy.
     */
    private Realm realm;
    //房屋审批类型
    String orderType;
    // 房屋详情
    HouseApplyObject houseApplyObject;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        realm = Realm.getDefaultInstance();
    }

    private void initView() {
        // Without both extras no holder or content view is set up and no request is sent.
        if (getIntent().hasExtra("orderType")
                && getIntent().hasExtra("orderId")) {
            orderType = getIntent().getStringExtra("orderType");
            String orderId = getIntent().getStringExtra("orderId");
            String status = getIntent().getStringExtra("status");
            // The dialog is hidden by whichever detail callback receives the reply.
            LoadingUtils.showLoading(mActivity);
            // A substring match. The three checks are independent ifs, so an orderType containing
            // "Single" takes this branch whatever else it contains.
            if (orderType.contains("Single")) {
                singleViewHolder = new HouseApprovalSingleDealViewHolder(this, this);
                // Only records still InApproval keep the holder's bottom view.
                if (!status.equals("InApproval")) {
                    singleViewHolder.hideBottomView();
                }
                singleViewHolder.attchToolBar(View.inflate(this, R.layout.comm_title_bar, null));
                setContentView(singleViewHolder.getContentView());
                ApprovalBiz.getSingleHouseInfoApprovalDeal(mActivity, orderId);
            }
            if (orderType.contains("Batch")) {
                batchViewHolder = new HouseApprovalBatchDealViewHolder(this, this);
                if (!status.equals("InApproval")) {
                    batchViewHolder.hideBottomView();
                }
                batchViewHolder.attchToolBar(View.inflate(this, R.layout.comm_title_bar, null));
                setContentView(batchViewHolder.getContentView());
                ApprovalBiz.getBatachHouseInfoApprovalDeal(mActivity, orderId);
            }
            if (orderType.contains("Delete")) {
                deleteViewHolder = new HouseApprovalDeleteDealViewHolder(this, this);
                if (!status.equals("InApproval")) {
                    deleteViewHolder.hideBottomView();
                }
                deleteViewHolder.attchToolBar(View.inflate(this, R.layout.comm_title_bar, null));
                setContentView(deleteViewHolder.getContentView());
                ApprovalBiz.getDeleteHouseInfoApprovalDeal(mActivity, orderId);
            }

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (realm != null) {
            realm.close();
        }
    }

    /**
     * 获取单个房屋审批详情
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "eventTagsgetSingleHouseInfoApprovalDeal")
    public Action1 action0 = new Action1<ZnResponseObject>() {
        @Override
        public void call(ZnResponseObject result) {
            LoadingUtils.hidengLoading();
            if (result.getResult().equals("true")) {
                String buildingApprovalStr = result.getData();
                if (!CommonTextUtils.isEmpty(buildingApprovalStr)) {
                    houseApplyObject = JSON.parseObject(buildingApprovalStr, HouseApplyObject.class);
                    singleViewHolder.setDetailObj(houseApplyObject, realm);
                }
            } else {
                YSToast.showToast(mActivity, result.getMessage());
            }
        }
    };

    /**
     * 批量房屋审批详情
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "eventTagsgetBatachHouseInfoApprovalDeal")
    public Action1 action1 = new Action1<ZnResponseObject>() {
        @Override
        public void call(ZnResponseObject result) {
            LoadingUtils.hidengLoading();
            if (result.getResult().equals("true")) {
                String buildingApprovalStr = result.getData();
                if (!CommonTextUtils.isEmpty(buildingApprovalStr)) {
                    houseApplyObject = JSON.parseObject(buildingApprovalStr, HouseApplyObject.class);
                    batchViewHolder.setDetailObj(houseApplyObject, realm);
                }
            } else {
                YSToast.showToast(mActivity, result.getMessage());
            }
        }
    };

    /**
     * 删除房屋审批详情
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "eventTagsgetDeleteHouseInfoApprovalDeal")
    public Action1 action2 = new Action1<ZnResponseObject>() {
        @Override
        public void call(ZnResponseObject result) {
            LoadingUtils.hidengLoading();
            if (result.getResult().equals("true")) {
                String buildingApprovalStr = result.getData();
                if (!CommonTextUtils.isEmpty(buildingApprovalStr)) {
                    houseApplyObject = JSON.parseObject(buildingApprovalStr, HouseApplyObject.class);
                    deleteViewHolder.setDetailObj(houseApplyObject, realm);
                }
            } else {
                YSToast.showToast(mActivity, result.getMessage());
            }
        }
    };

    /**
     * 附件下载进度
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "eventTagsdownloadProgress")
    public Action1 action4 = new Action1<JSONObject>() {
        @Override
        public void call(JSONObject result) {
            float progress = result.getFloatValue("progress");
            int value = (int) (progress * 100);
            if (batchViewHolder != null) {
                batchViewHolder.setAttachmentProgress(String.valueOf(value));
            }
            if (progress == 1) {
                if (batchViewHolder != null) {
                    batchViewHolder.changDownViewStatus();
                }
            }
        }
    };
    /**
     * 材料下载进度
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "eventTagsdownloadMaterialProgress")
    public Action1 action5 = new Action1<JSONObject>() {
        @Override
        public void call(JSONObject result) {
            float progress = result.getFloatValue("progress");
            int value = (int) (progress * 100);
            if (batchViewHolder != null) {
                batchViewHolder.setAttachmentMaterialProgress(String.valueOf(value));
            }
            if (singleViewHolder != null) {
                singleViewHolder.setAttachmentMaterialProgress(String.valueOf(value));
            }
        }
    };

    /**
     * 房屋审批结果
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "eventTagshouseApproval")
    public Action1 action6 = new Action1<ZnResponseObject>() {
        @Override
        public void call(ZnResponseObject result) {
            LoadingUtils.hidengLoading();
            YSToast.showToast(mActivity, result.getMessage());
            if (result.getResult().equals("true")) {
                // 通知list刷新
                RxBus.getInstance().post("", "eventTagsgetHouseInfoApprovalList_refresh");
                finish();
            }
        }
    };

    @Override
    public void didOnResume() {

    }

    @Subscriber(mode = ThreadMode.MAIN, tag = "eventTagshouseUpdateViewStatus")
    public Action1 action7 = new Action1<ZnResponseObject>() {
        @Override
        public void call(ZnResponseObject result) {
            result.getResult().equals("true");
        }
    };
}
