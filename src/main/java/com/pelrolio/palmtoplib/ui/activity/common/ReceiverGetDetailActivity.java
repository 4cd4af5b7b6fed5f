/*
 * Acts as a routing step for push messages: it reads a type code and an id from the launching
 * intent and opens the screen that fits that record's current state. Some codes open a fixed
 * destination with ARouter at once and finish. Others show a loading dialog and start a business
 * request that carries an event tag. The result comes back on the RxBus subscriber field with the
 * matching tag, on the main thread. That handler hides the loading dialog, checks the result flag,
 * parses the data with fastjson, chooses a destination by status text or status code, and
 * finishes. Codes in the PMS group take two hops: an authorization check answered in action0,
 * then, for some codes, a detail request. The id and type fields are set in onCreate before any of
 * this runs, and every handler reads them.
 */
package com.pelrolio.palmtoplib.ui.activity.common;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.ralrizo.base.RxBus.ThreadMode;
import com.ralrizo.base.RxBus.annotation.Subscriber;
import com.prinero.life.lib.utils.CommonTextUtils;
import com.prinero.life.lib.utils.CommonUtils;
import com.prinero.life.lib.utils.LogUtils;
import com.pelrolio.palmtoplib.R;
import com.pelrolio.palmtoplib.bean.model.ComplainOrderDetailObject;
import com.pelrolio.palmtoplib.bean.model.DecorationAcceptDetailObject;
import com.pelrolio.palmtoplib.bean.model.DecorationDetailItemObject;
import com.pelrolio.palmtoplib.bean.model.DistributeorderDetailObject;
import com.pelrolio.palmtoplib.bean.model.FailNoticeNewObject;
import com.pelrolio.palmtoplib.bean.model.GuaranteeOrderDetail;
import com.pelrolio.palmtoplib.bean.model.IsAuthParam;
import com.pelrolio.palmtoplib.bean.model.PlanorderDetailObject;
import com.pelrolio.palmtoplib.bean.model.RepairOrderDetailObject;
import com.pelrolio.palmtoplib.bean.model.UserIdObject;
import com.pelrolio.palmtoplib.bean.model.ZnResponseObject;
import com.pelrolio.palmtoplib.biz.CustomerComplainBiz;
import com.pelrolio.palmtoplib.biz.CustomerRepairBiz;
import com.pelrolio.palmtoplib.biz.DecorationBiz;
import com.pelrolio.palmtoplib.biz.DistributeOrderBiz;
import com.pelrolio.palmtoplib.biz.FailOrderBiz;
import com.pelrolio.palmtoplib.biz.FireDeclarationBiz;
import com.pelrolio.palmtoplib.biz.MaintenanceRecordBiz;
import com.pelrolio.palmtoplib.biz.PlanOrderBiz;
import com.pelrolio.palmtoplib.biz.PmsBiz;
import com.pelrolio.palmtoplib.common.BaseSwipeBackActivity;
import com.pelrolio.palmtoplib.common.TitleBarHolder;
import com.pelrolio.palmtoplib.common.YSToast;
import com.pelrolio.palmtoplib.utils.LoadingUtils;
import com.pelrolio.palmtoplib.utils.PreferencesUtils;

import rx.functions.Action1;

/**
 * Screen with only a title bar that stays open when a request fails or a status is not recognized,
 * so the user can leave through the title bar's back area.
 */
public class ReceiverGetDetailActivity extends BaseSwipeBackActivity {

    /**
     * Record id from the "Id" extra; it is sent with every request and passed to destinations as
     * "orderId", or as "id" for the fire-declaration screens.
     */
    String id;
    /**
     * Type code from the "Type" extra; every comparison against it ignores case, so "pm" and "PM"
     * route the same way.
     */
    String type;
    // 计划工单详情eventtag
    private static final String planOrderTag = "plan_order_detail_tag";

    /**
     * Handles the authorization answer that follows checkPmsOrder and branches on the type field,
     * which was set before that request was sent.
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "eventTagsPlanOrderIsAuth")
    public Action1 action0 = new Action1<ZnResponseObject>() {
        @Override
        public void call(ZnResponseObject response) {
            // Hidden before the result is checked, so the loading dialog from checkPmsOrder is
            // dismissed on both the success and the failure path.
            LoadingUtils.hidengLoading();
            // Only the exact string "true" counts as success; any other value, including "TRUE",
            // takes the toast branch.
            if (response.getResult().equals("true")) {
                LogUtils.e("EVENTTAGS_PMS_PlanOrder_IsAuth", "true");
                //计划工单
                if ("PM".equalsIgnoreCase(type)) {
                    // The dialog was hidden at the top of this handler, so it is shown again for
                    // the second request; that request's answer is handled in action1 under
                    // planOrderTag.
                    LoadingUtils.showLoading(mActivity);
                    PlanOrderBiz.getDtoByIdNew(mActivity, PreferencesUtils.getFieldStringValue("userId"), id
                            , planOrderTag);
                } else if ("SC".equalsIgnoreCase(type)) {
                    // SC, QC and DC need no second request; the id is forwarded as "orderId" and
                    // this screen closes.
                    ARouter.getInstance().build("/specialityCheck/SpecialityCheckDetailActivity")
                            .withString("orderId", id).navigation();
                    finish();
                } else if ("QC".equalsIgnoreCase(type)) {
                    ARouter.getInstance().build("/qualityInspection/QualityDetailActivity")
                            .withString("orderId", id).navigation();
                    finish();
                } else if ("DC".equalsIgnoreCase(type)) {
                    ARouter.getInstance().build("/comprehensive/ComprehensivelHistoryActivity")
                            .withString("orderId", id).navigation();
                    finish();
                } else if ("PD".equalsIgnoreCase(type)) {//配送工单
                    LoadingUtils.showLoading(mActivity);
                    // The answer to this request is handled in action2, whose annotation carries
                    // this same tag.
                    DistributeOrderBiz.getDetailById(mActivity, id, "eventTagsReceive_DistributeOrder_GetDetailById");
                } else if ("FN".equalsIgnoreCase(type) || "FS".equalsIgnoreCase(type)) {
                    //派工工单(普通工单)
                    LoadingUtils.showLoading(mActivity);
                    // FN and FS send the same request and share action3, so both codes route
                    // through the same status table.
                    FailOrderBiz.getFailNoticeNew(mActivity, PreferencesUtils.getFieldStringValue("userId"),
                            id, "eventTagsReceive_FailOrder_GetFailNoticeNew");
                } else if ("FD".equalsIgnoreCase(type)) {

                } else if ("EM".equalsIgnoreCase(type)) {//维修保养
                    LoadingUtils.showLoading(mActivity);
                    // The answer is handled in action4, which routes by the user's role on the
                    // record as well as by status.
                    MaintenanceRecordBiz.getDtoByIdNew(mActivity, PreferencesUtils.getFieldStringValue("userId"),
                            id, "eventTagsReceive_MaintenanceRecord_GetDtoByIdNew");

                }
            } else {
                // Appending an empty string turns a null message into the text "null" instead of
                // passing null; the activity is not finished, so the user stays on this screen.
                YSToast.showToast(mActivity, response.getMessage() + "");
                return;
            }
        }
    };

    //计划工单的详情
    @Subscriber(mode = ThreadMode.MAIN, tag = planOrderTag)
    public Action1 action1 = new Action1<ZnResponseObject>() {
        // Second hop for PM orders: it maps the plan order's status code to the assign screen or
        // the execute screen.
        @Override
        public void call(ZnResponseObject response) {
            LoadingUtils.hidengLoading();
            if (response.getResult().equals("true")) {
                String jsonStr = response.getData();
                // Empty data ends the handler without a toast; the loading dialog is already
                // hidden, so only the title bar remains.
                if (TextUtils.isEmpty(jsonStr)) {
                    return;
                }
                // The anonymous TypeReference yields the same result here as the Class overload
                // used in the other handlers.
                PlanorderDetailObject planOrderDetail = JSON.parseObject(jsonStr, new TypeReference<PlanorderDetailObject>() {
                });
                // A missing detail or an empty status code also ends the handler silently.
                if (planOrderDetail == null || CommonTextUtils.isEmpty(planOrderDetail.getStatusCode())) {
                    return;
                }

                // Matching ignores case, so a status of "NEW" opens the assign screen and
                // "processing" opens the execute screen; the destination gets the id from the
                // payload, not the id field.
                if ("New".equalsIgnoreCase(planOrderDetail.getStatusCode())) {
                    //待分配
                    ARouter.getInstance().build("/planOrder/PlanOrderAssignExecutorActivity").
                            withString("orderId", planOrderDetail.getID()).navigation();
                    finish();
                } else if ("Processing".equalsIgnoreCase(planOrderDetail.getStatusCode())) {
                    //待执行
                    ARouter.getInstance().build("/planOrder/PlanOrderDealActivity").
                            withString("orderId", planOrderDetail.getID()).navigation();
                    finish();
                } else {
                    // Any other status, for example a finished order, shows a generic error and
                    // leaves the screen open.
                    YSToast.showToast(mActivity, getString(R.string.order_status_error));
                    return;
                }
            } else {
                YSToast.showToast(mActivity, response.getMessage() + "");
                return;
            }
        }
    };

    @Subscriber(mode = ThreadMode.MAIN, tag = "eventTagsReceive_DistributeOrder_GetDetailById")
    public Action1 action2 = new Action1<ZnResponseObject>() {
        // Handles distribution-order details and maps three status codes to three screens.
        @Override
        public void call(ZnResponseObject response) {
            LoadingUtils.hidengLoading();
            if (response.getResult().equals("true")) {
                String jsonStr = response.getData();
                if (TextUtils.isEmpty(jsonStr)) {
                    return;
                }
                DistributeorderDetailObject distributeOrderDetail = JSON.parseObject(jsonStr, DistributeorderDetailObject.class);
                if (distributeOrderDetail == null || CommonTextUtils.isEmpty(distributeOrderDetail.getStatusCode())) {
                    return;
                }
                // New goes to assignment, Processing to the process screen and ToVerify to
                // verification; matching ignores case, as in action1.
                if ("New".equalsIgnoreCase(distributeOrderDetail.getStatusCode())) {
                    //待分配
                    ARouter.getInstance().build("/distributeOrder/DistributeOrderAssignExecutorActivity").
                            withString("orderId", distributeOrderDetail.getID()).navigation();
                    finish();
                } else if ("Processing".equalsIgnoreCase(distributeOrderDetail.getStatusCode())) {
                    //待执行
                    ARouter.getInstance().build("/distributeOrder/DistributeOrderProcessActivity").
                            withString("orderId", distributeOrderDetail.getID()).navigation();
                    finish();
                } else if ("ToVerify".equalsIgnoreCase(distributeOrderDetail.getStatusCode())) {
                    //待验证
                    ARouter.getInstance().build("/distributeOrder/DistributeOrderVerifyActivity").
                            withString("orderId", distributeOrderDetail.getID()).navigation();
                    finish();
                } else {
                    // A status outside those three shows the error toast and does not finish.
                    YSToast.showToast(mActivity, getString(R.string.order_status_error));
                    return;
                }

            } else {
                YSToast.showToast(mActivity, response.getMessage() + "");
                return;
            }
        }
    };

    //派工工单(普通工单)
    @Subscriber(mode = ThreadMode.MAIN, tag = "eventTagsReceive_FailOrder_GetFailNoticeNew")
    public Action1 action3 = new Action1<ZnResponseObject>() {
        // Handles the FN/FS detail and maps New to the feedback screen and Processing to the
        // verify screen.
        @Override
        public void call(ZnResponseObject response) {
            LoadingUtils.hidengLoading();
            if (response.getResult().equals("true")) {
                String jsonStr = response.getData();
                // The data is parsed directly; if parsing yields null or no status code, the
                // handler returns without a message.
                FailNoticeNewObject failNotice = JSON.parseObject(jsonStr, FailNoticeNewObject.class);
                if (failNotice == null || CommonTextUtils.isEmpty(failNotice.getStatusCode())) {
                    return;
                }
                //派工工单(普通工单)状态
                if ("New".equalsIgnoreCase(failNotice.getStatusCode())) {
                    ARouter.getInstance().build("/failedOrder/FailedOrderFeekBackActivity").
                            withString("orderId", failNotice.getID()).navigation();
                    finish();
                } else if ("Processing".equalsIgnoreCase(failNotice.getStatusCode())) {
                    ARouter.getInstance().build("/failedOrder/FailedOrderVerifyActivity").
                            withString("orderId", failNotice.getID()).navigation();
                    finish();
                } else {
                    // Other statuses show the status error and keep the screen open.
                    YSToast.showToast(mActivity, getString(R.string.order_status_error));
                    return;
                }

            } else {
                YSToast.showToast(mActivity, response.getMessage() + "");
                return;
            }
        }
    };

    @Subscriber(mode = ThreadMode.MAIN, tag = "eventTagsReceive_MaintenanceRecord_GetDtoByIdNew")
    public Action1 action4 = new Action1<ZnResponseObject>() {
        // Handles EM records; the destination depends on which of three ID fields on the record
        // equals the logged-in user's stored userId, checked in a fixed order.
        @Override
        public void call(ZnResponseObject response) {
            LoadingUtils.hidengLoading();
            if (response.getResult().equals("true")) {
                GuaranteeOrderDetail detail = JSON.parseObject(response.getData(), GuaranteeOrderDetail.class);
                // Unlike the other handlers, this one gates on the status name, not on a status
                // code or StatusText.
                if (detail == null || CommonTextUtils.isEmpty(detail.getRecordStatusName())) {
                    return;
                }
                // The accepter check comes first, so a user who is both accepter and confirmer
                // gets the confirm screen and never reaches the process branch.
                if (PreferencesUtils.getFieldStringValue("userId").equals(detail.getConAccepterID())) {
                    // For the accepter, the two status names listed here open confirmation; any
                    // other status returns with no toast and no finish.
                    if (detail.getRecordStatusName().equals("新生成") || detail.getRecordStatusName().equals("待验证")) {
                        ARouter.getInstance().build("/guarantee/GuaranteeOrderConfrimActivity").
                                withString("workOrderId", detail.getID()).navigation();
                    } else {
                        return;
                    }
                    // Reached only after navigation, because the else branch above returns first.
                    finish();
                } else if (PreferencesUtils.getFieldStringValue("userId").equals(detail.getMaConfirmerID())) {
                    // The confirmer accepts the same two status names but opens the process
                    // screen.
                    if (detail.getRecordStatusName().equals("新生成") || detail.getRecordStatusName().equals("待验证")) {
                        ARouter.getInstance().build("/guarantee/GuaranteeOrderProcessActivity").
                                withString("workOrderId", detail.getID()).navigation();
                    } else {
                        return;
                    }
                    finish();
                } else if (PreferencesUtils.getFieldStringValue("userId").equals(detail.getContactID())) {
                    // The contact gets a screen only for this single status name, the verification
                    // screen.
                    if (detail.getRecordStatusName().equals("待验证")) {
                        ARouter.getInstance().build("/guarantee/GuaranteeOrderVerifyActivity").
                                withString("workOrderId", detail.getID()).navigation();
                        finish();

                    } else {
                        return;
                    }

                } else {
                    // A user who matches none of the three IDs is told they are not a party to the
                    // record; the screen stays open.
                    YSToast.showToast(mActivity, "当前登录用户不是保修管理工单关联方");
                    return;
                }
            } else {
                YSToast.showToast(mActivity, response.getMessage() + "");
                return;
            }

        }
    };

    @Subscriber(mode = ThreadMode.MAIN, tag = "eventTagsReceive_RepairGetRepairOrder")
    public Action1 action5 = new Action1<ZnResponseObject>() {
        // Handles BX repair orders from getData, grouping four status texts into two destinations.
        @Override
        public void call(ZnResponseObject response) {
            LoadingUtils.hidengLoading();
            if (response.getResult().equals("true")) {
                String jsonStr = response.getData();
                if (CommonTextUtils.isEmpty(jsonStr)) {
                    return;
                }
                RepairOrderDetailObject repairOrderDetail = JSON.parseObject(jsonStr, RepairOrderDetailObject.class);
                if (repairOrderDetail == null || CommonTextUtils.isEmpty(repairOrderDetail.getStatusText())) {
                    return;
                }
                // Either of the first two texts opens the processing screen with the payload's id;
                // equalsIgnoreCase has no effect on these non-Latin texts beyond exact matching.
                if ("升级处理中".equalsIgnoreCase(repairOrderDetail.getStatusText()) ||
                        "处理中".equalsIgnoreCase(repairOrderDetail.getStatusText())) {
                    ARouter.getInstance().build("/customerrepair/CustomerRepairProcessingActivity").
                            withString("orderId", repairOrderDetail.getId()).navigation();
                    finish();
                } else if ("待接收".equalsIgnoreCase(repairOrderDetail.getStatusText()) ||
                        "已接收".equalsIgnoreCase(repairOrderDetail.getStatusText())) {
                    // The other two texts open the received screen.
                    ARouter.getInstance().build("/customerrepair/CustomerRepairReceivedActivity").
                            withString("orderId", repairOrderDetail.getId()).navigation();
                    finish();
                } else {
                    YSToast.showToast(mActivity, getString(R.string.order_status_error));
                    return;
                }

            } else {
                YSToast.showToast(mActivity, response.getMessage() + "");
                return;
            }
        }
    };

    @Subscriber(mode = ThreadMode.MAIN, tag = "eventTagsReceive_GetReceivedComplaintOrder")
    public Action1 action6 = new Action1<ZnResponseObject>() {
        // Handles TS complaint orders with the same four-text, two-screen table as action5.
        @Override
        public void call(ZnResponseObject response) {
            LoadingUtils.hidengLoading();
            if (response.getResult().equals("true")) {
                String jsonStr = response.getData();
                if (CommonTextUtils.isEmpty(jsonStr)) {
                    return;
                }
                ComplainOrderDetailObject complainOrderDetail = JSON.parseObject(jsonStr, ComplainOrderDetailObject.class);
                if (complainOrderDetail == null || CommonTextUtils.isEmpty(complainOrderDetail.getStatusText())) {
                    return;
                }
                // Each text here must match the server's StatusText exactly; any other text falls
                // through to the status error toast.
                if ("升级处理中".equalsIgnoreCase(complainOrderDetail.getStatusText()) ||
                        "处理中".equalsIgnoreCase(complainOrderDetail.getStatusText())) {
                    ARouter.getInstance().build("/customercomplain/CustomerComplainProcessingActivity").
                            withString("orderId", complainOrderDetail.getId()).navigation();
                    finish();
                } else if ("待接收".equalsIgnoreCase(complainOrderDetail.getStatusText()) ||
                        "已接收".equalsIgnoreCase(complainOrderDetail.getStatusText())) {
                    ARouter.getInstance().build("/customercomplain/CustomerComplainReceivedActivity").
                            withString("orderId", complainOrderDetail.getId()).navigation();
                    finish();
                } else {
                    YSToast.showToast(mActivity, getString(R.string.order_status_error));
                    return;
                }

            } else {
                YSToast.showToast(mActivity, response.getMessage() + "");
                return;
            }
        }
    };
    //装修申请
    @Subscriber(mode = ThreadMode.MAIN, tag = "eventTagsReceive_GetDecorationApplication")
    public Action1 action7 = new Action1<ZnResponseObject>() {
        // Handles SB decoration applications; one status text opens the first step and another
        // opens the denied view.
        @Override
        public void call(ZnResponseObject response) {
            LoadingUtils.hidengLoading();
            if (response.getResult().equals("true")) {
                String jsonStr = response.getData();
                if (CommonTextUtils.isEmpty(jsonStr)) {
                    return;
                }
                // JSONArray.parseObject is the static method inherited from JSON, so this parses a
                // single object, not an array.
                DecorationDetailItemObject decorationDetail = JSONArray.parseObject(jsonStr, DecorationDetailItemObject.class);
                if (decorationDetail == null || CommonTextUtils.isEmpty(decorationDetail.getStatusText())) {
                    return;
                }
                if ("审批中".equalsIgnoreCase(decorationDetail.getStatusText()) ) {
                    ARouter.getInstance().build("/decorationappointment/DecorationAppointmentFirstStepActivity").
                            withString("orderId", decorationDetail.getId()).navigation();
                    finish();
                } else if ("未通过".equalsIgnoreCase(decorationDetail.getStatusText())) {
                    ARouter.getInstance().build("/decorationappointment/DecorationAppointmentDeniedActivity").
                            withString("orderId", decorationDetail.getId()).navigation();
                    finish();
                }else {
                    YSToast.showToast(mActivity, getString(R.string.order_status_error));
                    return;
                }

            } else {
                YSToast.showToast(mActivity, response.getMessage() + "");
                return;
            }
        }
    };
    //装修验收
    @Subscriber(mode = ThreadMode.MAIN, tag = "eventTagsReceive_GetCheckRegisterNew")
    public Action1 action8 = new Action1<ZnResponseObject>() {
        // Handles YS decoration acceptance; it uses the same two status texts as action7 but
        // different destinations.
        @Override
        public void call(ZnResponseObject response) {
            LoadingUtils.hidengLoading();
            if (response.getResult().equals("true")) {
                String jsonStr = response.getData();
                if (CommonTextUtils.isEmpty(jsonStr)) {
                    return;
                }
                // As in action7, the static parseObject reached through JSONArray returns one
                // object.
                DecorationAcceptDetailObject decorationAcceptDetail = JSONArray.parseObject(jsonStr, DecorationAcceptDetailObject.class);
                if (decorationAcceptDetail == null || CommonTextUtils.isEmpty(decorationAcceptDetail.getStatusText())) {
                    return;
                }
                if ("审批中".equalsIgnoreCase(decorationAcceptDetail.getStatusText()) ) {
                    ARouter.getInstance().build("/decorationaccept/DecorationAcceptSecondStepActivity").
                            withString("orderId", decorationAcceptDetail.getId()).navigation();
                    finish();
                } else if ("未通过".equalsIgnoreCase(decorationAcceptDetail.getStatusText())) {
                    ARouter.getInstance().build("/decorationaccept/DecorationAcceptDeniedActivity").
                            withString("orderId", decorationAcceptDetail.getId()).navigation();
                    finish();
                }else {
                    YSToast.showToast(mActivity, getString(R.string.order_status_error));
                    return;
                }

            } else {
                YSToast.showToast(mActivity, response.getMessage() + "");
                return;
            }
        }
    };

    @Subscriber(mode = ThreadMode.MAIN, tag = "eventTagsReceive_GetDetail")
    public Action1 action9 = new Action1<ZnResponseObject>() {
        // Handles DH fire declarations; it maps three status texts to the accepting, denied and
        // wait-complete screens.
        @Override
        public void call(ZnResponseObject response) {
            LoadingUtils.hidengLoading();
            if (response.getResult().equals("true")) {
                String jsonStr = response.getData();
                if (CommonTextUtils.isEmpty(jsonStr)) {
                    return;
                }
                // The data is read as an untyped JSONObject, so the status comes from the
                // "StatusText" key; a different key name would end in the silent return below.
                JSONObject fireDeclarationDetail = JSONObject.parseObject(jsonStr);
                if (fireDeclarationDetail == null || CommonTextUtils.isEmpty(fireDeclarationDetail.getString("StatusText"))) {
                    return;
                }
                if ("审批中".equalsIgnoreCase(fireDeclarationDetail.getString("StatusText")) ) {
                    // This branch and the next two pass the activity's own id field under the key
                    // "id", not an id read from the payload.
                    ARouter.getInstance().build("/flaredeclaration/FlareDeclarationAcceptingActivity").
                            withString("id", id).navigation();
                    finish();
                } else if ("未通过".equalsIgnoreCase(fireDeclarationDetail.getString("StatusText"))) {
                    ARouter.getInstance().build("/flaredeclaration/FlareDeclarationDeniedActivity").
                            withString("id", id).navigation();
                    finish();
                }else if ("待完成".equalsIgnoreCase(fireDeclarationDetail.getString("StatusText"))) {
                    ARouter.getInstance().build("/flaredeclaration/FlareDeclarationWaitCompleteActivity").
                            withString("id", id).navigation();
                    finish();
                }else {
                    YSToast.showToast(mActivity, getString(R.string.order_status_error));
                    return;
                }

            } else {
                YSToast.showToast(mActivity, response.getMessage() + "");
                return;
            }
        }
    };


    /**
     * @param type 各种消息
     * @param id   各种详情的id
     */
    public static Intent getIntent1(Context context, String type, String id) {
        // Builds the launch intent for this screen; the extra keys "Type" and "Id" must match what
        // onCreate reads.
        Intent intent = new Intent(context, ReceiverGetDetailActivity.class);
        // NEW_TASK lets the intent be started from a context that is not an activity; CLEAR_TOP
        // drops any activities above an existing instance of this screen in its task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("Type", type);
        intent.putExtra("Id", id);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is set before initView because TitleBarHolder looks up its views from the
        // activity.
        setContentView(R.layout.activity_receiver_getdetail);

        initView();

        // The extras are read before initData, because getData and checkPmsOrder use both fields.
        id = getIntent().getStringExtra("Id");
        type = getIntent().getStringExtra("Type");

        initData();
    }

    private void initView() {
        initTitleBar();
    }

    private void initData() {
        getData();
    }

    private void getData() {
        // A network type of 0 is treated as no connection; the handler toasts and returns, so no
        // request or navigation happens and the screen stays open.
        if (CommonUtils.getNetworkType(this) == 0) {
            YSToast.showToast(this, R.string.networkError_tip1);
            return;
        }
        // These eight codes go through the authorization check first; a code that matches no
        // branch below does nothing, which leaves this screen showing.
        if (type.equalsIgnoreCase("PM") || type.equalsIgnoreCase("SC") || type.equalsIgnoreCase("QC")
                || type.equalsIgnoreCase("DC") || type.equalsIgnoreCase("PD")
                || type.equalsIgnoreCase("FN") || type.equalsIgnoreCase("FS")
                || type.equalsIgnoreCase("EM")) {
            checkPmsOrder();
        } else if (type.equalsIgnoreCase("WX")) {
            // WX needs no lookup; the id goes straight to the detail screen as "orderId".
            ARouter.getInstance().build("/customerask/CustomerAskDetailActivity")
                    .withString("orderId", id)
                    .navigation();
            finish();
        } else if (type.equalsIgnoreCase("BX")) {
            //客户维修
            LoadingUtils.showLoading(mActivity);
            // The answer arrives in action5, which is subscribed to this tag.
            CustomerRepairBiz.getRepairOrder(mActivity, id, "eventTagsReceive_RepairGetRepairOrder");
        } else if (type.equalsIgnoreCase("TS")) {
            //投诉
            LoadingUtils.showLoading(mActivity);
            // The answer arrives in action6.
            CustomerComplainBiz.getComplaintOrder(mActivity, id,
                    "eventTagsReceive_GetReceivedComplaintOrder");
        } else if (type.equalsIgnoreCase("SB")) {
            //装修申请
            LoadingUtils.showLoading(mActivity);
            // The user id is sent with the application id; the answer arrives in action7.
            DecorationBiz.getDecorationApplication(mActivity, PreferencesUtils.getFieldStringValue("userId")
                    , id, "eventTagsReceive_GetDecorationApplication");
        } else if (type.equalsIgnoreCase("YS")) {
            //验收
            LoadingUtils.showLoading(mActivity);
            // The answer arrives in action8.
            DecorationBiz.getCheckRegisterNew(mActivity, PreferencesUtils.getFieldStringValue("userId")
                    , id, "eventTagsReceive_GetCheckRegisterNew");
        } else if (type.equalsIgnoreCase("DH")) {
            //动火申请
            LoadingUtils.showLoading(mActivity);
            // Builds the body {"requestInfo":{"OrderId":id}}; the answer arrives in action9.
            JSONObject request = new JSONObject();
            JSONObject requestinfo = new JSONObject();
            requestinfo.put("OrderId",id);
            request.put("requestInfo",requestinfo);
            FireDeclarationBiz.getDetail(mActivity, request
                    , "eventTagsReceive_GetDetail");
        }else if (type.equalsIgnoreCase("ZG")) {
            //违章整改
            ARouter.getInstance().build("/violationrectification/ViolationRectificationProcessingActivity")
                    .withString("orderId", id)
                    .navigation();
            // Each BeConfirmed code and ZG, GJ and WX open a fixed screen with no status lookup,
            // then close this screen.
            finish();
        } else if (type.equalsIgnoreCase("BeConfirmedDecorationApplication")) {
            //工单被确认的装修申请
            ARouter.getInstance().build("/decorationappointment/DecorationAppointmentDetailActivity")
                    .withString("orderId", id)
                    .navigation();
            finish();
        } else if (type.equalsIgnoreCase("BeConfirmedCheckRegister")) {
            //工单被确认的装修验收
            ARouter.getInstance().build("/decorationaccept/DecorationAcceptFirstStepActivity")
                    .withString("orderId", id)
                    .navigation();
            finish();
        } else if (type.equalsIgnoreCase("BeConfirmedFireApplication")) {
            //工单被确认的动火申请
            ARouter.getInstance().build("/flaredeclaration/FlareDeclarationDetailActivity").
                    withString("id", id).navigation();
            finish();
        } else if (type.equalsIgnoreCase("BeConfirmedMovingOutInfo")) {
            //物品登记
            ARouter.getInstance().build("/articlemregist/ArticleMoveRegistConfirmActivity")
                    .withString("orderId", id)
                    .navigation();
            finish();
        } else if (type.equalsIgnoreCase("BeConfirmedMoveHouseInfo")) {
            //搬家登记
            ARouter.getInstance().build("/mhouseregist/MoveHouseRegistConfirmActivity").
                    withString("orderId", id).navigation();
            finish();
        } else if (type.equalsIgnoreCase("GJ")) {
            //事件报警工单
            ARouter.getInstance().build("/eventalarm/EventOnAlarmListDetailActivity").
                    withString("orderId", id).navigation();
            finish();
        }
    }

    private void initTitleBar() {
        // The left title area only finishes, which is how the user leaves when a handler keeps the
        // screen open after an error.
        TitleBarHolder titleHolder = new TitleBarHolder(mActivity);
        titleHolder.mTitle.setText("推送获取详情");
        titleHolder.titleLeftRL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    private void checkPmsOrder() {
        // Builds the authorization request: the stored user id is nested in requestInfo next to
        // the order id and the type code, so the check is made per order type.
        UserIdObject userIdObject = new UserIdObject();
        userIdObject.setUserId(PreferencesUtils.getFieldStringValue("userId"));
        IsAuthParam param = new IsAuthParam();
        param.setRequestInfo(userIdObject);
        param.setOrderId(id);
        param.setOrderType(type);
        // No tag is passed to pmsPlanOrderIsAuth; the answer is taken by action0, whose tag is
        // "eventTagsPlanOrderIsAuth", and action0 hides this loading dialog.
        LoadingUtils.showLoading(mActivity);
        PmsBiz.pmsPlanOrderIsAuth(mActivity, param);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
