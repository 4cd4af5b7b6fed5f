/*
 * Reopens a declined order for resubmission. The order id comes from the "id" intent extra, the
 * user reselects project, building and house from locally stored dictionary data, and the form is
 * refilled with the order's saved details. Server calls run in a fixed chain, each started from
 * the previous response's subscriber: decoration list, then handlers for the house with the order
 * id attached, then the order detail. The house and project ids saved by getDecorationList and the
 * order id read in onCreate feed the later requests. Submitting creates a new order through the
 * same endpoint as the create screen.
 */
package com.pelrolio.palmtoplib.ui.activity.flaredeclaration;

import android.os.Bundle;
import android.view.View;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.ralrizo.base.RxBus.ThreadMode;
import com.ralrizo.base.RxBus.annotation.Subscriber;
import com.pelrolio.palmtoplib.R;
import com.pelrolio.palmtoplib.bean.model.DataDiscKey;
import com.pelrolio.palmtoplib.bean.model.ZnResponseObject;
import com.pelrolio.palmtoplib.biz.FireDeclarationBiz;
import com.pelrolio.palmtoplib.biz.ViolationBiz;
import com.pelrolio.palmtoplib.common.BaseSwipeBackActivity;
import com.pelrolio.palmtoplib.common.YSToast;
import com.pelrolio.palmtoplib.ui.activity.flaredeclaration.viewholder.FlareDeclarationDeniedViewHolder;
import com.pelrolio.palmtoplib.ui.activity.flaredeclaration.viewholder.IFireDeclarationImpl;
import com.pelrolio.palmtoplib.utils.CcpgRealmUtil;
import com.pelrolio.palmtoplib.utils.LoadingUtils;
import com.pelrolio.palmtoplib.utils.PreferencesUtils;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

/**
 * description 火管理--报修申报--创建工单（未接受的时候跳转的页面）
 **/
public class FlareDeclarationDeniedActivity extends BaseSwipeBackActivity implements IFireDeclarationImpl {
    /**
     * Created in initView and filled by each response subscriber, so it must exist before initData
     * runs.
     */
    private FlareDeclarationDeniedViewHolder viewHolder;
    private Realm realm;
    /**
     * orderid is read from the intent once in onCreate and sent with both the handler and the
     * detail requests; it is null when the extra is absent.
     */
    private String orderid,houseId, projectId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read before initData so it is set by the time the chained requests need it.
        orderid= getIntent().getStringExtra("id");
        // Opened before initView and initData because the project lookup reads from it.
        realm = Realm.getDefaultInstance();
        initView();
        initData();
    }

    private void initView() {
        viewHolder = new FlareDeclarationDeniedViewHolder(this, this);
        viewHolder.attchToolBar(View.inflate(this, R.layout.comm_title_bar, null));
        setContentView(viewHolder.getContentView());
    }

    /**
     * Unlike the create screen, an empty project list is passed straight to the view holder, which
     * shows its own toast and hides the loading indicator. Otherwise the indicator is hidden in the
     * deal-man callback.
     */
    private void initData() {
        LoadingUtils.showLoading(mActivity);
        List<DataDiscKey> organizationList = CcpgRealmUtil.getProjectList(realm);
        viewHolder.fillOrgData(organizationList);
    }

    @Override
    public void getBuildList(String cid) {
        // Buildings for the chosen project come from the Realm, while the house lookup below is
        // given the activity instead.
        List<DataDiscKey> dataDiscKeyList = CcpgRealmUtil.getBuildingList(realm, cid);
        viewHolder.fillBuildData(dataDiscKeyList);
    }

    @Override
    public void getHouseList(String buildId) {
        List<DataDiscKey> dataDiscKeyList = CcpgRealmUtil.getHouseList(mActivity, buildId);
        viewHolder.fillHouseData(dataDiscKeyList);
    }

    @Override
    public void getDecorationList(String projectId, String houseId) {
        // Stored so that getOrderDealMan, which takes no arguments, can read them when the
        // decoration response arrives.
        this.houseId = houseId;
        this.projectId = projectId;
        JSONObject dec = new JSONObject();
        JSONObject decS = new JSONObject();
        decS.put("UserId", PreferencesUtils.getFieldStringValue("userId"));
        decS.put("ProjectId", projectId);
        decS.put("HouseId", houseId);
        dec.put("requestInfo", decS);
        ViolationBiz.getDecorationList(mActivity, dec);

    }

    /**
     * The handler request is sent before the result is checked, so the chain continues to handlers
     * and detail even when the decoration lookup fails.
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "eventTagsGetDecorationList")
    public Action1 action1 = new Action1<ZnResponseObject>() {
        @Override
        public void call(ZnResponseObject responseObject) {
            getOrderDealMan();
            if (responseObject.getResult().equals("true")) {
                JSONObject jsonData = JSONObject.parseObject(responseObject.getData());
                JSONArray jsonArray = jsonData.getJSONArray("Items");
                List<DataDiscKey> datas = new ArrayList<>();
                // Each item maps Id and DecorationProjectName to an id/name pair; the raw array is
                // passed along with the list.
                for (int i = 0; i < jsonArray.size(); i++) {
                    JSONObject singleData = jsonArray.getJSONObject(i);
                    DataDiscKey data = new DataDiscKey();
                    data.setId(singleData.getString("Id"));
                    data.setName(singleData.getString("DecorationProjectName"));
                    datas.add(data);
                }
                viewHolder.fillDecoration(datas,jsonArray);
            }

        }
    };
    //去获取工单处理人
    private void getOrderDealMan() {
        JSONObject reqInfo = new JSONObject();
        JSONObject itemS = new JSONObject();
        reqInfo.put("OrderType", "3");//工单类型
        reqInfo.put("HouseId", houseId);
        reqInfo.put("ProjectId", projectId);
       // Unlike the create screen, the declined order's id is sent here, and IsShift is left out
       // of the request.
       reqInfo.put("OrderId", orderid);
        reqInfo.put("Times", 0);//转派次数
        itemS.put("requestInfo", reqInfo);
        FireDeclarationBiz.getOrderDealMan(mActivity, itemS);
    }
    /**
     * Hides the loading begun in initData, then fills the handlers on success. The detail is
     * requested only from here, so a failed handler lookup leaves the form without the order's
     * details.
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "eventTagsCRMGetOrderDealMan")
    public Action1 action3 = new Action1<ZnResponseObject>() {
        @Override
        public void call(ZnResponseObject responseObject) {
            LoadingUtils.hidengLoading();
            if (responseObject.getResult().equals("true")) {
                JSONObject jsonData = JSONObject.parseObject(responseObject.getData());
                JSONArray jsonArray = jsonData.getJSONArray("Items");
                List<DataDiscKey> datas = new ArrayList<>();
                for (int i = 0; i < jsonArray.size(); i++) {
                    JSONObject singleData = jsonArray.getJSONObject(i);
                    DataDiscKey data = new DataDiscKey();
                    data.setId(singleData.getString("ID"));
                    data.setName(singleData.getString("NickName"));
                    datas.add(data);
                }
                viewHolder.fillOrderDealMan(datas);
                // 处理人填充后再获取详情
                getDetailData();

            }

        }
    };
    /**
     * Receives the detail under the tag passed in by getDetailData. It fills the form when the
     * result is true and does nothing otherwise.
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "eventTagsCRMGetDetail")
    private Action1 action4 = new Action1<ZnResponseObject>() {
        @Override
        public void call(ZnResponseObject znResponseObject) {
            if (znResponseObject.getResult().equals("true")) {
                JSONObject jsonData = JSONObject.parseObject(znResponseObject.getData());
                viewHolder.fillData(jsonData);
            }

        }
    };
    @Override
    public void commitOrderData(JSONObject data) {
        LoadingUtils.showLoading(mActivity);
        // The indicator is hidden by the create-order subscriber further down.
        FireDeclarationBiz.createFireOrder(mActivity, data);

    }
    // 获取详情
    private void getDetailData() {
        JSONObject param = new JSONObject();
        JSONObject requestInfo = new JSONObject();
        requestInfo.put("OrderId", orderid);
        param.put("requestInfo", requestInfo);
        // The event tag is given as an argument so the detail response reaches the subscriber
        // above.
        FireDeclarationBiz.getDetail(mActivity, param,"eventTagsCRMGetDetail");
    }

    /**
     * On success, shows a toast and closes the screen. On failure, only the indicator is hidden.
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "eventTagsCRMCreateFireOrder")
    public Action1 action5 = new Action1<ZnResponseObject>() {
        @Override
        public void call(ZnResponseObject responseObject) {
            LoadingUtils.hidengLoading();
            if (responseObject.getResult().equals("true")) {
                YSToast.showToast(mActivity, "创建工单成功！");
                mActivity.finish();
            }


        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closes the Realm only when it exists and is still open.
        if (realm != null && !realm.isClosed()) {
            realm.close();
        }
    }

    @Override
    public void didOnResume() {

    }
}
