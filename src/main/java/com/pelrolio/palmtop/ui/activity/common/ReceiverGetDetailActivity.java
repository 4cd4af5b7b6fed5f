/*
 * Opened from a push with an "Id" and a "Type" extra, this activity sends the user to the screen
 * for that order's current state. onCreate reads both extras and getData branches on the type
 * code. Some codes open a route at once; others show a loading indicator and start a Biz request,
 * whose ZnResponseObject comes back to one of the @Subscriber Action1 fields on the main thread.
 * Each handler hides the loading indicator, checks that the result is "true", reads a status from
 * the JSON data, then opens the matching route and usually calls finish(). Eight codes first pass
 * a PMS check (checkPmsOrder, then action0), and only then is the detail request sent.
 */
package com.pelrolio.palmtop.ui.activity.common;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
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
import com.pelrolio.palmtop.R;
import com.pelrolio.palmtop.bean.model.ComplainOrderDetailObject;
import com.pelrolio.palmtop.bean.model.DecorationAcceptDetailObject;
import com.pelrolio.palmtop.bean.model.DecorationDetailItemObject;
import com.pelrolio.palmtop.bean.model.DistributeorderDetailObject;
import com.pelrolio.palmtop.bean.model.FailNoticeNewObject;
import com.pelrolio.palmtop.bean.model.GuaranteeOrderDetail;
import com.pelrolio.palmtop.bean.model.IsAuthParam;
import com.pelrolio.palmtop.bean.model.PlanorderDetailObject;
import com.pelrolio.palmtop.bean.model.RepairOrderDetailObject;
import com.pelrolio.palmtop.bean.model.UserIdObject;
import com.pelrolio.palmtop.bean.model.ZnResponseObject;
import com.pelrolio.palmtop.biz.CustomerComplainBiz;
import com.pelrolio.palmtop.biz.CustomerRepairBiz;
import com.pelrolio.palmtop.biz.DecorationBiz;
import com.pelrolio.palmtop.biz.DistributeOrderBiz;
import com.pelrolio.palmtop.biz.FailOrderBiz;
import com.pelrolio.palmtop.biz.FireDeclarationBiz;
import com.pelrolio.palmtop.biz.MaintenanceRecordBiz;
import com.pelrolio.palmtop.biz.PlanOrderBiz;
import com.pelrolio.palmtop.biz.PmsBiz;
import com.pelrolio.palmtop.common.BaseSwipeBackActivity;
import com.pelrolio.palmtop.common.TitleBarHolder;
import com.pelrolio.palmtop.common.YSToast;
import com.pelrolio.palmtop.utils.LoadingUtils;
import com.pelrolio.palmtop.utils.PreferencesUtils;

import rx.functions.Action1;

/**
 * 推送获取业务详情
 *
 */
@Route(path = "/common/ReceiverGetDetailActivity")
public class ReceiverGetDetailActivity extends BaseSwipeBackActivity {

    /**
     * Order id from the "Id" extra. It is sent with each request and passed to the direct routes,
     * and action9 forwards it unchanged.
     */
    String id;
    /**
     * Type code from the "Type" extra. getData and action0 compare it with equalsIgnoreCase, so
     * "pm" and "PM" take the same branch.
     */
    String type;

    /**
     * Tag passed to PlanOrderBiz.getDtoByIdNew in action0; action1 subscribes with the same tag,
     * which links the plan order response to that handler.
     */
    private static final String planOrderTag = "plan_order_detail_tag";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_receiver_getdetail);
        // The title bar is set up before the extras are read, so the back button works even while
        // a request is still loading.
        initView();
        // id and type must be set before initData runs, because getData and every handler read
        // these fields.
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
        // When getNetworkType returns 0, the code only shows the networkError_tip1 toast; no
        // request is sent and nothing calls finish(), so this screen stays open.
        if (CommonUtils.getNetworkType(this) == 0) {
            YSToast.showToast(this, R.string.networkError_tip1);
        }  else if ( type.equalsIgnoreCase("PM") || type.equalsIgnoreCase("SC") ||
                type.equalsIgnoreCase("QC") || type.equalsIgnoreCase("DC") ||
                type.equalsIgnoreCase("PD") ||type.equalsIgnoreCase("FN") ||
                type.equalsIgnoreCase("FS") ||type.equalsIgnoreCase("EM") ) {

            // PM, SC, QC, DC, PD, FN, FS and EM all go through the PMS check first; what happens
            // next for each code is decided in action0 once the check returns "true".
            checkPmsOrder();

        } else if (type.equalsIgnoreCase("WX")) {
            // WX opens the customer ask detail with the pushed id and sends no request; this
            // branch does not call finish(), unlike the ZG and BeConfirmed branches.
            ARouter.getInstance().build("/customerask/CustomerAskDetailActivity")
                    .withString("orderId", id)
                    .navigation();
        } else if (type.equalsIgnoreCase("BX")) {
            // The loading shown here stays up until action5 receives the event tagged eventTag5
            // and hides it.
            LoadingUtils.showLoading(mActivity);
            CustomerRepairBiz.getRepairOrder(mActivity, id, eventTag5);
        } else if (type.equalsIgnoreCase("TS")) {
            LoadingUtils.showLoading(mActivity);
            // Complaint orders follow the repair flow: one request here, then status routing in
            // action6 under eventTag6.
            CustomerComplainBiz.getComplaintOrder(mActivity, id, eventTag6);
        } else if (type.equalsIgnoreCase("SB")) {
            LoadingUtils.showLoading(mActivity);
            // The decoration application request sends the logged-in user id read from preferences
            // along with the order id; action7 handles the reply.
            DecorationBiz.getDecorationApplication(mActivity, PreferencesUtils.getFieldStringValue(
                    "userId"), id, eventTag7);
        } else if (type.equalsIgnoreCase("YS")) {
            LoadingUtils.showLoading(mActivity);
            // Same request shape as SB but for the acceptance registration; the reply goes to
            // action8 under eventTag8.
            DecorationBiz.getCheckRegisterNew(mActivity, PreferencesUtils.getFieldStringValue(
                    "userId"), id, eventTag8);
        } else if (type.equalsIgnoreCase("DH")) {
            LoadingUtils.showLoading(mActivity);

            // The fire declaration request body is built by hand as {"requestInfo":{"OrderId":
            // id}} instead of through a parameter bean.
            JSONObject param = new JSONObject();
            JSONObject requestInfo = new JSONObject();
            requestInfo.put("OrderId",id);
            param.put("requestInfo",requestInfo);

            FireDeclarationBiz.getDetail(mActivity, param, eventTag9);
        } else if (type.equalsIgnoreCase("ZG")) {
            // ZG and the BeConfirmed codes below need no lookup: each opens its route with the
            // pushed id and finishes, so this screen does not stay in the back stack.
            ARouter.getInstance().build("/violationrectification/ViolationRectificationProcessingActivity")
                    .withString("orderId", id)
                    .navigation();
            finish();
        } else if (type.equalsIgnoreCase("BeConfirmedDecorationApplication")) {
            // The BeConfirmed codes are full words, not two-letter codes, but they are matched
            // case-insensitively just the same.
            ARouter.getInstance().build("/decorationappointment/DecorationAppointmentDetailActivity")
                    .withString("orderId", id)
                    .navigation();
            finish();
        } else if (type.equalsIgnoreCase("BeConfirmedCheckRegister")) {
            ARouter.getInstance().build("/decorationaccept/DecorationAcceptFirstStepActivity")
                    .withString("orderId", id)
                    .navigation();
            finish();
        } else if (type.equalsIgnoreCase("BeConfirmedFireApplication")) {
            // This route takes the id under the key "id", while the other direct routes use
            // "orderId"; the key has to match what the target screen reads.
            ARouter.getInstance().build("/flaredeclaration/FlareDeclarationDetailActivity")
                    .withString("id", id).navigation();
            finish();
        } else if (type.equalsIgnoreCase("BeConfirmedMovingOutInfo")) {
            ARouter.getInstance().build("/articlemregist/ArticleMoveRegistConfirmActivity")
                    .withString("orderId", id).navigation();
            finish();
        } else if (type.equalsIgnoreCase("BeConfirmedMoveHouseInfo")) {
            ARouter.getInstance().build("/mhouseregist/MoveHouseRegistConfirmActivity")
                    .withString("orderId", id)
                    .navigation();
            finish();
        }
    }

    private void initTitleBar() {
        // 头部
        TitleBarHolder mTitleBar = new TitleBarHolder(mActivity);
        mTitleBar.mTitle.setText("推送获取详情");
        // Pressing back in the title bar just closes this screen; pending requests are not
        // cancelled here.
        mTitleBar.titleLeftRL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void checkPmsOrder(){
        // IsAuthParam carries the user id wrapped in UserIdObject as requestInfo, plus the order
        // id and the raw type string as orderType.
        UserIdObject userIdObject = new UserIdObject();
        userIdObject.setUserId(PreferencesUtils.getFieldStringValue(
                "userId"));
        IsAuthParam isAuthParam = new IsAuthParam();
        isAuthParam.setRequestInfo(userIdObject);
        isAuthParam.setOrderId(id);
        isAuthParam.setOrderType(type);
        LoadingUtils.showLoading(mActivity);
        // No event tag is passed here, unlike the other Biz calls; action0 subscribes on eventTag0
        // to receive the result of this check.
        PmsBiz.pmsPlanOrderIsAuth(mActivity, isAuthParam);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * PMS是否可以接单
     */
    private static final String eventTag0 = "eventTagsPlanOrderIsAuth";
    /**
     * Handles the PMS check. It hides the loading, and on a "true" result branches again on type:
     * PM, PD, FN/FS and EM each start a second request with its own tag, while SC, QC and DC open
     * their detail route at once without calling finish().
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = eventTag0)
    public Action1 action0 = new Action1<ZnResponseObject>() {
        @Override
        public void call(ZnResponseObject responseObj) {
            LoadingUtils.hidengLoading();
            // Only the exact, case-sensitive string "true" counts as success; any other result
            // shows the server message and opens nothing.
            if (responseObj.getResult().equals("true")) {
                LogUtils.e("EVENTTAGS_PMS_PlanOrder_IsAuth", "true");
                if ("PM".equalsIgnoreCase(type)) {
                    // The loading indicator was just hidden, so it is shown again for the
                    // follow-up request; action1 hides it once more.
                    LoadingUtils.showLoading(mActivity);
                    PlanOrderBiz.getDtoByIdNew(mActivity, PreferencesUtils.getFieldStringValue(
                            "userId"), id, planOrderTag);
                } else if ("SC".equalsIgnoreCase(type)) {
                    ARouter.getInstance().build("/specialityCheck/SpecialityCheckDetailActivity")
                            .withString("orderId", id)
                            .navigation();
                } else if ("QC".equalsIgnoreCase(type)) {
                    ARouter.getInstance().build("/qualityInspection/QualityDetailActivity")
                            .withString("orderId", id)
                            .navigation();
                } else if ("DC".equalsIgnoreCase(type)) {      //综合检查
                    ARouter.getInstance().build("/comprehensive/ComprehensivelHistoryActivity")
                            .withString("orderId", id)
                            .navigation();
                } else if ("PD".equalsIgnoreCase(type)) {
                    LoadingUtils.showLoading(mActivity);
                    DistributeOrderBiz.getDetailById(mActivity, id, eventTag2);
                } else if ("FN".equalsIgnoreCase(type) || "FS".equalsIgnoreCase(type)) {
                    LoadingUtils.showLoading(mActivity);
                    FailOrderBiz.getFailNoticeNew(mActivity, PreferencesUtils.getFieldStringValue(
                            "userId"), id, eventTag3);
                } else if ("FD".equalsIgnoreCase(type)) {
                    // FD类型不做处理
                } else if ("EM".equalsIgnoreCase(type)) {
                    LoadingUtils.showLoading(mActivity);
                    MaintenanceRecordBiz.getDtoByIdNew(mActivity, PreferencesUtils.getFieldStringValue(
                            "userId"), id, eventTag4);
                }
            } else {
                // Prefixing with "" turns the message into a String, so a null message shows up as
                // the text "null".
                YSToast.showToast(mActivity, "" + responseObj.getMessage());
            }
        }
    };

    /**
     * 计划工单详情
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = planOrderTag)
    public Action1 action1 = new Action1<ZnResponseObject>() {
        // Handles the plan order detail. Status "New" opens the assign-executor screen and
        // "Processing" opens the deal screen; any other non-empty status shows order_status_error
        // and leaves this screen open.
        @Override
        public void call(ZnResponseObject responseObj) {
            LoadingUtils.hidengLoading();
            if (responseObj.getResult().equals("true")) {
                String json = responseObj.getData();
                if (!TextUtils.isEmpty(json)) {
                    // The anonymous TypeReference subclass gives the same result here as passing
                    // PlanorderDetailObject.class, because the target type has no generic
                    // parameters.
                    PlanorderDetailObject pdo = JSON.parseObject(json, new TypeReference<PlanorderDetailObject>() {
                    });
                    // When the data is empty, fails to parse to an object, or has an empty status
                    // code, nothing else happens: the loading is already hidden and the screen
                    // stays open with no message.
                    if (pdo != null && !CommonTextUtils.isEmpty(pdo.getStatusCode())) {
                        if ("New".equalsIgnoreCase(pdo.getStatusCode())) {
                            ARouter.getInstance().build("/planOrder/PlanOrderAssignExecutorActivity")
                                    .withString("orderId", pdo.getID())
                                    .navigation();
                            finish();
                        } else if ("Processing".equalsIgnoreCase(pdo.getStatusCode())) {
                            ARouter.getInstance().build("/planOrder/PlanOrderDealActivity")
                                    .withString("orderId", pdo.getID())
                                    .navigation();
                            finish();
                        } else {
                            YSToast.showToast(mActivity, getString(R.string.order_status_error));
                        }
                    }
                }
            } else {
                YSToast.showToast(mActivity, "" + responseObj.getMessage());
            }
        }
    };

    /**
     * 派工单-根据ID获取详情
     */
    private static final String eventTag2 = "eventTagsReceive_DistributeOrder_GetDetailById";
    /**
     * Handles the dispatch order (PD) detail with three states: New goes to assign executor,
     * Processing to process, and ToVerify to verify. For example, a status of "toverify" still
     * matches the verify branch because of equalsIgnoreCase.
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = eventTag2)
    public Action1 action2 = new Action1<ZnResponseObject>() {
        @Override
        public void call(ZnResponseObject responseObj) {
            LoadingUtils.hidengLoading();
            if (responseObj.getResult().equals("true")) {
                String json = responseObj.getData();
                if (!TextUtils.isEmpty(json)) {
                    // Parsed straight into DistributeorderDetailObject; the routes below use its
                    // getID(), so a response whose ID differs from the pushed id opens the
                    // server's order.
                    DistributeorderDetailObject object = JSON.parseObject(json, DistributeorderDetailObject.class);
                    if (object != null && !CommonTextUtils.isEmpty(object.getStatusCode())) {
                        if ("New".equalsIgnoreCase(object.getStatusCode())) {
                            ARouter.getInstance().build("/distributeOrder/DistributeOrderAssignExecutorActivity")
                                    .withString("orderId", object.getID())
                                    .navigation();
                            finish();
                        } else if ("Processing".equalsIgnoreCase(object.getStatusCode())) {
                            ARouter.getInstance().build("/distributeOrder/DistributeOrderProcessActivity")
                                    .withString("orderId", object.getID())
                                    .navigation();
                            finish();
                        } else if ("ToVerify".equalsIgnoreCase(object.getStatusCode())) {
                            ARouter.getInstance().build("/distributeOrder/DistributeOrderVerifyActivity")
                                    .withString("orderId", object.getID())
                                    .navigation();
                            finish();
                        } else {
                            YSToast.showToast(mActivity, getString(R.string.order_status_error));
                        }
                    }
                }
            } else {
                YSToast.showToast(mActivity, "" + responseObj.getMessage());
            }
        }
    };

    /**
     * 查看故障告知
     */
    private static final String eventTag3 = "eventTagsReceive_FailOrder_GetFailNoticeNew";
    /**
     * Handles the fault notice shared by FN and FS. New opens the feedback screen and Processing
     * opens the verify screen.
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = eventTag3)
    public Action1 action3 = new Action1<ZnResponseObject>() {
        @Override
        public void call(ZnResponseObject responseObj) {
            LoadingUtils.hidengLoading();
            if (responseObj.getResult().equals("true")) {
                // Unlike action1 and action2, the data is not checked for emptiness first; a null
                // parse result is caught by the null check on the next line.
                FailNoticeNewObject object = JSON.parseObject(responseObj.getData(), FailNoticeNewObject.class);
                if (object != null && !CommonTextUtils.isEmpty(object.getStatusCode())) {
                    if ("New".equalsIgnoreCase(object.getStatusCode())) {
                        ARouter.getInstance().build("/failedOrder/FailedOrderFeekBackActivity")
                                .withString("orderId", object.getID())
                                .navigation();
                        finish();
                    } else if ("Processing".equalsIgnoreCase(object.getStatusCode())) {
                        ARouter.getInstance().build("/failedOrder/FailedOrderVerifyActivity")
                                .withString("orderId", object.getID())
                                .navigation();
                        finish();
                    } else {
                        YSToast.showToast(mActivity, getString(R.string.order_status_error));
                    }
                }
            } else {
                YSToast.showToast(mActivity, "" + responseObj.getMessage());
            }
        }
    };

    /**
     * 保修管理工单详情
     */
    private static final String eventTag4 = "eventTagsReceive_MaintenanceRecord_GetDtoByIdNew";
    /**
     * Handles the maintenance record (EM). Routing depends on which role the logged-in user holds
     * on the record as well as on its Chinese status name, and the route key here is
     * "workOrderId", not "orderId".
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = eventTag4)
    public Action1 action4 = new Action1<ZnResponseObject>() {
        @Override
        public void call(ZnResponseObject responseObj) {
            LoadingUtils.hidengLoading();
            if (responseObj.getResult().equals("true")) {
                GuaranteeOrderDetail guaranteeOrderDetail = JSON.parseObject(responseObj.getData(), GuaranteeOrderDetail.class);
                // A missing record or an empty status name returns quietly, with no toast.
                if (guaranteeOrderDetail == null || CommonTextUtils.isEmpty(guaranteeOrderDetail.getRecordStatusName())) {
                    return;
                }
                // The roles are tested in order: accepter, then confirmer, then contact, and the
                // first match wins. For example, a user who is both ConAccepterID and ContactID on
                // a record in 待验证 gets the confirm screen, never the verify screen.
                if (PreferencesUtils.getFieldStringValue("userId").equals(guaranteeOrderDetail.getConAccepterID())) {
                    // For a matched accepter or confirmer, only 新生成 and 待验证 open a screen; any
                    // other status does nothing and the screen stays open without a message.
                    if (guaranteeOrderDetail.getRecordStatusName().equals("新生成") ||
                            guaranteeOrderDetail.getRecordStatusName().equals("待验证")) {
                        ARouter.getInstance().build("/guarantee/GuaranteeOrderConfrimActivity")
                                .withString("workOrderId", guaranteeOrderDetail.getID())
                                .navigation();
                        finish();
                    }
                } else if (PreferencesUtils.getFieldStringValue("userId")
                        .equals(guaranteeOrderDetail.getMaConfirmerID())) {
                    if (guaranteeOrderDetail.getRecordStatusName().equals("新生成") ||
                            guaranteeOrderDetail.getRecordStatusName().equals("待验证")) {
                        ARouter.getInstance().build("/guarantee/GuaranteeOrderProcessActivity")
                                .withString("workOrderId", guaranteeOrderDetail.getID())
                                .navigation();
                        finish();
                    }
                } else if (PreferencesUtils.getFieldStringValue("userId")
                        .equals(guaranteeOrderDetail.getContactID())) {
                    // The contact is routed only in 待验证; in 新生成 the contact gets no screen and no
                    // toast.
                    if (guaranteeOrderDetail.getRecordStatusName().equals("待验证")) {
                        ARouter.getInstance().build("/guarantee/GuaranteeOrderVerifyActivity")
                                .withString("workOrderId", guaranteeOrderDetail.getID())
                                .navigation();
                        finish();
                    }
                } else {
                    // The toast is shown only when the user id matches none of the three role ids.
                    YSToast.showToast(mActivity, "当前登录用户不是保修管理工单关联方");
                }
            } else {
                YSToast.showToast(mActivity, "" + responseObj.getMessage());
            }
        }
    };


    /**
     * 报修-获取报修工单
     */
    private static final String eventTag5 = "eventTagsReceive_RepairGetRepairOrder";
    /**
     * Handles the repair order (BX). 升级处理中 and 处理中 open the processing screen, 待接收 and 已接收 open
     * the received screen, and any other status text shows order_status_error.
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = eventTag5)
    public Action1 action5 = new Action1<ZnResponseObject>() {
        @Override
        public void call(ZnResponseObject responseObj) {
            LoadingUtils.hidengLoading();
            if (responseObj.getResult().equals("true")) {
                if (!CommonTextUtils.isEmpty(responseObj.getData())) {
                    RepairOrderDetailObject object = JSON.parseObject(responseObj.getData(), RepairOrderDetailObject.class);
                    if (object != null && !CommonTextUtils.isEmpty(object.getStatusText())) {
                        // equalsIgnoreCase has no effect on these Chinese labels, so matching them
                        // is in effect exact.
                        if ("升级处理中".equalsIgnoreCase(object.getStatusText()) ||
                                "处理中".equalsIgnoreCase(object.getStatusText())) {
                            // The route uses getId() from the parsed repair order, not the pushed
                            // id.
                            ARouter.getInstance().build("/customerrepair/CustomerRepairProcessingActivity")
                                    .withString("orderId", object.getId())
                                    .navigation();
                            finish();
                        } else if ("待接收".equalsIgnoreCase(object.getStatusText()) ||
                                "已接收".equalsIgnoreCase(object.getStatusText())) {
                            ARouter.getInstance().build("/customerrepair/CustomerRepairReceivedActivity")
                                    .withString("orderId", object.getId())
                                    .navigation();
                            finish();
                        } else {
                            YSToast.showToast(mActivity, getString(R.string.order_status_error));
                        }
                    }
                }
            } else {
                YSToast.showToast(mActivity, "" + responseObj.getMessage());
            }
        }
    };

    /**
     * 投诉-获取投诉工单
     */
    private static final String eventTag6 = "eventTagsReceive_GetReceivedComplaintOrder";
    /**
     * Handles the complaint order (TS) with the same status labels and the same two-way split as
     * action5, but routes to the customercomplain screens.
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = eventTag6)
    public Action1 action6 = new Action1<ZnResponseObject>() {
        @Override
        public void call(ZnResponseObject responseObj) {
            LoadingUtils.hidengLoading();
            if (responseObj.getResult().equals("true")) {
                if (!CommonTextUtils.isEmpty(responseObj.getData())) {
                    // The data is parsed only after the non-empty check above, so an empty payload
                    // leaves the screen open with the loading already hidden.
                    ComplainOrderDetailObject object = JSON.parseObject(responseObj.getData(), ComplainOrderDetailObject.class);
                    if (object != null && !CommonTextUtils.isEmpty(object.getStatusText())) {
                        if ("升级处理中".equalsIgnoreCase(object.getStatusText()) ||
                                "处理中".equalsIgnoreCase(object.getStatusText())) {
                            ARouter.getInstance().build("/customercomplain/CustomerComplainProcessingActivity")
                                    .withString("orderId", object.getId())
                                    .navigation();
                            finish();
                        } else if ("待接收".equalsIgnoreCase(object.getStatusText()) ||
                                "已接收".equalsIgnoreCase(object.getStatusText())) {
                            ARouter.getInstance().build("/customercomplain/CustomerComplainReceivedActivity")
                                    .withString("orderId", object.getId())
                                    .navigation();
                            finish();
                        } else {
                            YSToast.showToast(mActivity, getString(R.string.order_status_error));
                        }
                    }
                }
            } else {
                YSToast.showToast(mActivity, "" + responseObj.getMessage());
            }
        }
    };

    /**
     * 装修申报-申请单详情
     */
    private static final String eventTag7 = "eventTagsReceive_GetDecorationApplication";
    /**
     * Handles the decoration application (SB). 审批中 opens the first-step screen and 未通过 opens the
     * denied screen.
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = eventTag7)
    public Action1 action7 = new Action1<ZnResponseObject>() {
        @Override
        public void call(ZnResponseObject responseObj) {
            LoadingUtils.hidengLoading();
            if (responseObj.getResult().equals("true")) {
                if (!CommonTextUtils.isEmpty(responseObj.getData())) {
                    // JSONArray.parseObject is the static method inherited from JSON, so this
                    // parses a single JSON object, just like JSON.parseObject would.
                    DecorationDetailItemObject object = JSONArray.parseObject(responseObj.getData(),
                            DecorationDetailItemObject.class);
                    if (object != null && !CommonTextUtils.isEmpty(object.getStatusText())) {
                        if ("审批中".equalsIgnoreCase(object.getStatusText())) {
                            ARouter.getInstance().build("/decorationappointment/DecorationAppointmentFirstStepActivity")
                                    .withString("orderId", object.getId())
                                    .navigation();
                            finish();
                        } else if ("未通过".equalsIgnoreCase(object.getStatusText())) {
                            ARouter.getInstance().build("/decorationappointment/DecorationAppointmentDeniedActivity")
                                    .withString("orderId", object.getId())
                                    .navigation();
                            finish();
                        } else {
                            YSToast.showToast(mActivity, getString(R.string.order_status_error));
                        }
                    }
                }
            } else {
                YSToast.showToast(mActivity, "" + responseObj.getMessage());
            }
        }
    };

    /**
     * 装修验收-验收登记详情
     */
    private static final String eventTag8 = "eventTagsReceive_GetCheckRegisterNew";
    /**
     * Handles the decoration acceptance registration (YS). 审批中 opens the second-step screen rather
     * than the first, and 未通过 opens the acceptance denied screen.
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = eventTag8)
    public Action1 action8 = new Action1<ZnResponseObject>() {
        @Override
        public void call(ZnResponseObject responseObj) {
            LoadingUtils.hidengLoading();
            if (responseObj.getResult().equals("true")) {
                if (!CommonTextUtils.isEmpty(responseObj.getData())) {
                    // As in action7, the inherited static parseObject reads one object into
                    // DecorationAcceptDetailObject.
                    DecorationAcceptDetailObject object = JSONArray.parseObject(responseObj.getData(),
                            DecorationAcceptDetailObject.class);
                    if (object != null && !CommonTextUtils.isEmpty(object.getStatusText())) {
                        if ("审批中".equalsIgnoreCase(object.getStatusText())) {
                            ARouter.getInstance().build("/decorationaccept/DecorationAcceptSecondStepActivity")
                                    .withString("orderId", object.getId())
                                    .navigation();
                            finish();
                        } else if ("未通过".equalsIgnoreCase(object.getStatusText())) {
                            ARouter.getInstance().build("/decorationaccept/DecorationAcceptDeniedActivity")
                                    .withString("orderId", object.getId())
                                    .navigation();
                            finish();
                        } else {
                            YSToast.showToast(mActivity, getString(R.string.order_status_error));
                        }
                    }
                }
            } else {
                YSToast.showToast(mActivity, "" + responseObj.getMessage());
            }
        }
    };

    /**
     * 明火申报 - 获取明火申报详情
     */
    private static final String eventTag9 = "eventTagsReceive_GetDetail";
    /**
     * Handles the fire declaration (DH) using a raw JSONObject and reading only its "StatusText"
     * field. 审批中, 未通过 and 待完成 each open their own screen.
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = eventTag9)
    public Action1 action9 = new Action1<ZnResponseObject>() {
        @Override
        public void call(ZnResponseObject responseObj) {
            LoadingUtils.hidengLoading();
            if (responseObj.getResult().equals("true")) {
                if (!CommonTextUtils.isEmpty(responseObj.getData())) {
                    // No model class is used; the result is looked up by its exact key, so a
                    // response that uses a differently cased key yields null and nothing is
                    // routed.
                    JSONObject object = JSONObject.parseObject(responseObj.getData());
                    if (object != null && !CommonTextUtils.isEmpty(object.getString("StatusText"))) {
                        if ("审批中".equalsIgnoreCase(object.getString("StatusText"))) {
                            // These routes pass the pushed id field under the key "id", unlike the
                            // other handlers, which use the id from the parsed response.
                            ARouter.getInstance().build("/flaredeclaration/FlareDeclarationAcceptingActivity")
                                    .withString("id", id).navigation();
                            finish();
                        } else if ("未通过".equalsIgnoreCase(object.getString("StatusText"))) {
                            ARouter.getInstance().build("/flaredeclaration/FlareDeclarationDeniedActivity")
                                    .withString("id", id).navigation();
                            finish();
                        } else if ("待完成".equalsIgnoreCase(object.getString("StatusText"))) {
                            ARouter.getInstance().build("/flaredeclaration/FlareDeclarationWaitCompleteActivity")
                                    .withString("id", id).navigation();
                            finish();
                        } else {
                            // Any other status text, such as a finished declaration, shows
                            // order_status_error and keeps this screen open.
                            YSToast.showToast(mActivity, getString(R.string.order_status_error));
                        }
                    }
                }
            } else {
                YSToast.showToast(mActivity, "" + responseObj.getMessage());
            }
        }
    };

}
