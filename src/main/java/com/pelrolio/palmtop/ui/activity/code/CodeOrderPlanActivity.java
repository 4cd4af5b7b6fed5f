/*
 * Shows the object, work orders or patrol plans, and facilities to inspect for a code scanned
 * elsewhere. The code comes from the "qrCode" extra. It first looks up the object for that code.
 * When the object arrives, its ObjectID is used to request the order or plan list, and the code
 * itself is used to request the facility check list. Each reply comes back on the main thread
 * through an RxBus subscriber matched by its tag and is passed to the view holder. Once an object
 * has loaded, every later onResume requests both lists again.
 */
package com.pelrolio.palmtop.ui.activity.code;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.fastjson.JSON;
import com.ralrizo.base.RxBus.ThreadMode;
import com.ralrizo.base.RxBus.annotation.Subscriber;
import com.prinero.life.lib.utils.ActivityUtils;
import com.prinero.life.lib.utils.CommonTextUtils;
import com.pelrolio.palmtop.R;
import com.pelrolio.palmtop.bean.model.CodeFacilitieCheckListObject;
import com.pelrolio.palmtop.bean.model.CodeObjectDetailObject;
import com.pelrolio.palmtop.bean.model.CodeOrderPlanListObject;
import com.pelrolio.palmtop.bean.model.ZnResponseObject;
import com.pelrolio.palmtop.biz.FacilitieBiz;
import com.pelrolio.palmtop.biz.PlanOrderBiz;
import com.pelrolio.palmtop.common.BaseSwipeBackActivity;
import com.pelrolio.palmtop.common.YSToast;
import com.pelrolio.palmtop.ui.activity.code.viewholder.CodeOrderPlanViewHolder;
import com.pelrolio.palmtop.utils.LoadingUtils;
import com.pelrolio.palmtop.utils.PreferencesUtils;

import java.util.ArrayList;

import rx.functions.Action1;

import track.com.ccpgccuifactory.base.IBaseViewImpl;

/**
* 描述：生成工单，生成巡更
*/
@Route(path = "/code/CodeOrderPlanActivity")
public class CodeOrderPlanActivity extends BaseSwipeBackActivity implements IBaseViewImpl {
    private CodeOrderPlanViewHolder viewHolder;

    //接收到传过来的码
    private String code = "";

    //用户id
    private String  UserId = PreferencesUtils.getFieldStringValue("userId");
    //获取对象信息的对象ID
    private String ObjectID;
    //需要巡检的设施列表
    private ArrayList<CodeFacilitieCheckListObject> facilitieCheckList;
    //工单、巡更计划
    private ArrayList<CodeOrderPlanListObject> planOrderList;
    //查询设施列表时的内容标识，传false
    private String ContentFlag = "false";
    //当从其他界面进行回退到本界面后，是否需要重新刷新界面
    private boolean isNeedRefresh = false;

    /**
     * 启动
     * @param mContext
     */
    public static void startActivity(Context mContext) {
        ActivityUtils.startActivity(mContext, CodeOrderPlanActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This may be null when the extra is missing; initData checks for that before sending any
        // request.
        code=getIntent().getStringExtra("qrCode");
        initView();
        initData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // This flag stays false until the first object reply succeeds. So the onResume that
        // follows onCreate sends nothing extra, and ObjectID is always set by the time a refresh
        // runs.
        if (isNeedRefresh) {
           LoadingUtils.showLoading(mActivity);
            // The order list is keyed by ObjectID from the object reply, while the facility list
            // below is keyed by the raw scanned code.
            PlanOrderBiz.getOrderListByCode(mActivity, ObjectID, UserId);           //工单或巡更计划
            FacilitieBiz.getFacilitieCheckListByCode(mActivity,code, UserId, ContentFlag);    //巡更设施或巡更检查项
        }
    }

    @Override
    public void didOnResume() {

    }

    /**
     * 初始化布局
     */
    private void initView() {
        viewHolder = new CodeOrderPlanViewHolder(this, this);
        viewHolder.attchToolBar(View.inflate(this, R.layout.comm_title_bar, null));
        setContentView(viewHolder.getContentView());
    }

    /**
     * 初始化数据
     */
    private void initData() {
        // Both lists start empty, so they are non-null before any reply arrives or if none ever
        // does.
        planOrderList = new ArrayList<>();
        facilitieCheckList = new ArrayList<>();
        // With a null or empty code, no request is sent and no loading is shown, so the screen
        // stays blank.
        if(code!=null&&!TextUtils.isEmpty(code)){
            LoadingUtils.showLoading(mActivity);
            PlanOrderBiz.getObjectByCode(mActivity, code, UserId);
        }
    }

  /**
  * 描述：根据编码获取对象信息
  */
    @Subscriber(mode = ThreadMode.MAIN, tag = "eventTagsGetObjectByCode")
    public Action1 action0 = new Action1<ZnResponseObject>() {
        @Override
        public void call(ZnResponseObject responseObj) {
            // The result is compared as the string "true"; any other value takes the else branch
            // and shows the server message.
            if (responseObj.getResult().equals("true")) {
                String json = responseObj.getData();
                // A successful reply with empty data hides the loading and sends no follow-up
                // requests, and isNeedRefresh stays false.
                if (!CommonTextUtils.isEmpty(json)) {
                    CodeObjectDetailObject object = JSON.parseObject(json, CodeObjectDetailObject.class);
                    viewHolder.setDetailObj(object);
                    ObjectID=object.getObjectID();
                    PlanOrderBiz.getOrderListByCode(mActivity, ObjectID, UserId);           //工单或巡更计划
                    FacilitieBiz.getFacilitieCheckListByCode(mActivity,code, UserId, ContentFlag);    //巡更设施或巡更检查项
                    // This is set only on this path, so later resumes refresh both lists.
                    isNeedRefresh=true;

                } else {
                    LoadingUtils.hidengLoading();
                }
            } else {
                // When an object is returned, the loading stays up until the facility-list reply (action2)
                // closes it.
                LoadingUtils.hidengLoading();
                YSToast.showToast(mActivity, responseObj.getMessage());
            }
        }
    };

  /**
  * 描述：获取工单或巡更计划列表
  */
  @Subscriber(mode = ThreadMode.MAIN, tag = "eventTagsGetOrderListByCode")
  public Action1 action1 = new Action1<ZnResponseObject>() {
    @Override
    public void call(ZnResponseObject responseObj) {
      // On success this handler does not hide the loading; it leaves that to action2.
      if (responseObj.getResult().equals("true")) {
        String json = responseObj.getData();

        // Empty data leaves the previous planOrderList and the view unchanged.
        if (!CommonTextUtils.isEmpty(responseObj.getData())) {
          planOrderList = (ArrayList<CodeOrderPlanListObject>) JSON.parseArray(json, CodeOrderPlanListObject.class);
          viewHolder.setPlanOrderList(planOrderList);
        }
      } else {
          LoadingUtils.hidengLoading();
          YSToast.showToast(mActivity, responseObj.getMessage());
      }
    }
  };

  /**
  * 描述：获取需要巡检的设施列表
  */
  @Subscriber(mode = ThreadMode.MAIN, tag = "eventTagsFacilitieCheckByCode")
  public Action1 action2 = new Action1<ZnResponseObject>() {
    @Override
    public void call(ZnResponseObject responseObj) {
        // The loading is hidden before the result is checked, so it closes on success, failure and
        // empty data alike.
        LoadingUtils.hidengLoading();
      if (responseObj.getResult().equals("true")) {
        String json = responseObj.getData();
        // As in action1, empty data keeps whatever facility list was shown before.
        if (!CommonTextUtils.isEmpty(responseObj.getData())) {
          facilitieCheckList = (ArrayList<CodeFacilitieCheckListObject>) JSON.parseArray(json, CodeFacilitieCheckListObject.class);
          viewHolder.setFacilitieCheckList(facilitieCheckList);
        }
      } else {
        YSToast.showToast(mActivity, responseObj.getMessage());
      }
    }
  };

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
