/*
 * Shows the object bound to a scanned code, together with its work order plans and its facility
 * check list. onCreate reads the code from the "qrCode" intent extra and requests the object. The
 * three Action1 fields are bus subscribers, matched by tag and run on the main thread, that
 * receive the responses. A successful object response stores ObjectID, chains the two list
 * requests and sets isNeedRefresh, so that onResume later repeats both list requests. Those two
 * list calls share one loading indicator, which the facility-list response hides.
 */
package com.pelrolio.palmtoplib.ui.activity.code;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.ralrizo.base.RxBus.ThreadMode;
import com.ralrizo.base.RxBus.annotation.Subscriber;
import com.prinero.life.lib.utils.ActivityUtils;
import com.prinero.life.lib.utils.CommonTextUtils;
import com.pelrolio.palmtoplib.R;
import com.pelrolio.palmtoplib.bean.model.CodeFacilitieCheckListObject;
import com.pelrolio.palmtoplib.bean.model.CodeObjectDetailObject;
import com.pelrolio.palmtoplib.bean.model.CodeOrderPlanListObject;
import com.pelrolio.palmtoplib.bean.model.ZnResponseObject;
import com.pelrolio.palmtoplib.biz.FacilitieBiz;
import com.pelrolio.palmtoplib.biz.PlanOrderBiz;
import com.pelrolio.palmtoplib.common.BaseSwipeBackActivity;
import com.pelrolio.palmtoplib.common.YSToast;
import com.pelrolio.palmtoplib.ui.activity.code.viewholder.CodeOrderPlanViewHolder;
import com.pelrolio.palmtoplib.utils.LoadingUtils;
import com.pelrolio.palmtoplib.utils.PreferencesUtils;

import java.util.ArrayList;

import rx.functions.Action1;

import track.com.ccpgccuifactory.base.IBaseViewImpl;

/**
 *    页面简述：二维码工单计划 查看界面
 *    逻辑处理：1.通过code 查询对象模块(固定请求入参)
 */
public class CodeOrderPlanActivity extends BaseSwipeBackActivity implements IBaseViewImpl{

    private CodeOrderPlanViewHolder viewHolder;
    private ArrayList<CodeOrderPlanListObject> planOrderList;
    private ArrayList<CodeFacilitieCheckListObject> facilitieCheckList;

    /**
     * Overwritten in onCreate by the "qrCode" extra, which may be null; initData checks for both
     * null and empty before sending a request.
     */
    private String code = "";
    /**
     * Read once from preferences when the activity is constructed, and sent with every request
     * this screen makes.
     */
    private String UserId = PreferencesUtils.getFieldStringValue("userId");
    /**
     * Set only by a successful object-detail response; the plan list request and the onResume
     * refresh both use it.
     */
    private String ObjectID;
    /**
     * Passed as a string to the facility check list request on every call.
     */
    private String ContentFlag = "false";

    /**
     * Becomes true only after the first successful object detail, so ObjectID is already set when
     * onResume reissues the list requests; the onResume that follows onCreate therefore sends
     * nothing.
     */
    private boolean isNeedRefresh = false;

    public static void startActivity(Context context ){
        ActivityUtils.startActivity(context, CodeOrderPlanActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        code = getIntent().getStringExtra("qrCode");
        initView();
        initData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (isNeedRefresh) {
            // Shows loading again; the facility-list response in action2 hides it.
            LoadingUtils.showLoading(mActivity);
            PlanOrderBiz.getOrderListByCode(mActivity, ObjectID, UserId);
            FacilitieBiz.getFacilitieCheckListByCode(mActivity, code, UserId, ContentFlag);
        }
    }

    private void initView() {
        viewHolder = new CodeOrderPlanViewHolder(this, this);
        viewHolder.attchToolBar(View.inflate(this, R.layout.comm_title_bar, null));
        setContentView(viewHolder.getContentView());
    }

    private void initData() {
        planOrderList = new ArrayList<>();
        facilitieCheckList = new ArrayList<>();

        // With no code, no loading indicator is shown and no request is sent.
        if (code != null && !TextUtils.isEmpty(code)){
            LoadingUtils.showLoading(mActivity);
            PlanOrderBiz.getObjectByCode(mActivity, code, UserId);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void didOnResume() {

    }

    /**
     * Handles the object lookup response. Success with data fills the header and chains both list
     * requests while the indicator stays up. Success without data, or a failure, hides the
     * indicator, and only a failure shows the server message.
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "eventTagsGetObjectByCode")
    public Action1 action0 = new Action1<ZnResponseObject>() {
        @Override
        public void call(ZnResponseObject znResponseObject) {
            if (znResponseObject.getResult().equals("true")) {
                String data = znResponseObject.getData();
                if (!CommonTextUtils.isEmpty(data)){
                    CodeObjectDetailObject detailObject = JSON.parseObject(data, CodeObjectDetailObject.class);
                    viewHolder.setDetailObj(detailObject);

                    // Kept in a field so that the onResume refresh can request the plan list again
                    // without repeating this lookup.
                    ObjectID = detailObject.getObjectID();

                    //根据对象id，请求绑定的工单计划（固定入参）
                    PlanOrderBiz.getOrderListByCode(mActivity, ObjectID, UserId);
                    //查询设施模块
                    FacilitieBiz.getFacilitieCheckListByCode(mActivity, code, UserId, ContentFlag);

                    isNeedRefresh = true;
                } else {
                    LoadingUtils.hidengLoading();
                }
            }else {
                LoadingUtils.hidengLoading();
                YSToast.showToast(mActivity, znResponseObject.getMessage());
            }
        }
    };

    /**
     * Handles the plan list response. On success it leaves the indicator up for the facility-list
     * response to hide. An empty data string leaves the previous list in place.
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "eventTagsGetOrderListByCode")
    public Action1 action1 = new Action1<ZnResponseObject>() {
        @Override
        public void call(ZnResponseObject znResponseObject) {
            if (znResponseObject.getResult().equals("true")) {
                String data = znResponseObject.getData();
                if (!CommonTextUtils.isEmpty(znResponseObject.getData())){
                    planOrderList = (ArrayList<CodeOrderPlanListObject>) JSON.parseArray(data, CodeOrderPlanListObject.class);
                    viewHolder.setPlanOrderList(planOrderList);
                }
            }else {
                LoadingUtils.hidengLoading();
                YSToast.showToast(mActivity, znResponseObject.getMessage());
            }
        }
    };

    /**
     * Handles the facility check list response and hides the loading indicator first, whatever the
     * result. This ends the loading begun for the chained requests or for the onResume refresh.
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "eventTagsFacilitieCheckByCode")
    public Action1 action2 = new Action1<ZnResponseObject>() {
        @Override
        public void call(ZnResponseObject znResponseObject) {
            LoadingUtils.hidengLoading();
            if (znResponseObject.getResult().equals("true")) {
                String data = znResponseObject.getData();
                if (!CommonTextUtils.isEmpty(znResponseObject.getData())){
                    facilitieCheckList = (ArrayList<CodeFacilitieCheckListObject>) JSON.parseArray(data, CodeFacilitieCheckListObject.class);
                    viewHolder.setFacilitieCheckList(facilitieCheckList);
                }
            }else {
                YSToast.showToast(mActivity, znResponseObject.getMessage());
            }
        }
    };


}
