/*
 * Lets the user pick a project, building and house from locally stored dictionary data, then
 * fetches decoration projects and candidate handlers for that house from the server and submits a
 * new order. The view holder drives this cascade by calling back through the interface methods.
 * Each server response comes back through an RxBus subscriber field tagged with its event name.
 * The decoration response triggers the handler request, so getDecorationList must store the house
 * and project ids in fields before either callback runs. A Realm instance opened in onCreate backs
 * the local lookups and is closed in onDestroy.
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
import com.pelrolio.palmtoplib.ui.activity.flaredeclaration.viewholder.FlareDeclarationCreateViewHolder;
import com.pelrolio.palmtoplib.ui.activity.flaredeclaration.viewholder.IFireDeclarationImpl;
import com.pelrolio.palmtoplib.utils.CcpgRealmUtil;
import com.pelrolio.palmtoplib.utils.LoadingUtils;
import com.pelrolio.palmtoplib.utils.PreferencesUtils;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

/**
 * @detail 火管理--报修申报--创建工单
 */
public class FlareDeclarationCreateActivity extends BaseSwipeBackActivity implements IFireDeclarationImpl {
    /**
     * Built in initView and used by every callback, so initView must run before requestData and
     * before any response arrives.
     */
    private FlareDeclarationCreateViewHolder viewHolder;
    /**
     * Default Realm opened in onCreate before the lookups that read it, and closed in onDestroy.
     */
    private Realm realm;
    /**
     * Saved by getDecorationList so the decoration callback can pass them on to the handler
     * request.
     */
    private String houseId, projectId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Opened before initView and requestData because the project lookup reads from it.
        realm = Realm.getDefaultInstance();
        initView();
        requestData();
    }

    private void initView() {
        viewHolder = new FlareDeclarationCreateViewHolder(this, this);
        viewHolder.attchToolBar(View.inflate(this, R.layout.comm_title_bar, null));
        setContentView(viewHolder.getContentView());
    }

    /**
     * The loading indicator shown here stays up until the handler response hides it. When no
     * projects are stored locally, a toast asks the user to sync the dictionary first and the list
     * is not filled.
     */
    private void requestData() {
        LoadingUtils.showLoading(mActivity);
        List<DataDiscKey> organizationList = CcpgRealmUtil.getProjectList(realm);
        if (organizationList.size() > 0) {
            viewHolder.fillOrgData(organizationList);
        } else {
            YSToast.showToast(mActivity, "请先同步数据字典");
        }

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
        this.houseId = houseId;
        this.projectId = projectId;
        // The request body nests the user, project and house ids under a requestInfo object:
        // {"requestInfo":{"UserId":…,"ProjectId":…,"HouseId":…}}.
        JSONObject dec = new JSONObject();
        JSONObject decS = new JSONObject();
        decS.put("UserId", PreferencesUtils.getFieldStringValue("userId"));
        decS.put("ProjectId", projectId);
        decS.put("HouseId", houseId);
        dec.put("requestInfo", decS);
        ViolationBiz.getDecorationList(mActivity, dec);

    }

    /**
     * Handles the decoration-list response. The handler request is sent before the result is
     * checked, so handlers are fetched even when the decoration lookup reports failure.
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "eventTagsGetDecorationList")
    public Action1 action1 = new Action1<ZnResponseObject>() {
        @Override
        public void call(ZnResponseObject responseObject) {
          getOrderDealMan(houseId);
            if (responseObject.getResult().equals("true")) {
                JSONObject jsonData = JSONObject.parseObject(responseObject.getData());
                JSONArray jsonArray = jsonData.getJSONArray("Items");
                List<DataDiscKey> datas = new ArrayList<>();
                // Each item becomes an id/name pair taken from Id and DecorationProjectName; the
                // raw array is passed along with the pairs.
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
    private void getOrderDealMan(String houseId) {
        // Handler query for order type "3" with an empty OrderId and zero transfers. projectId
        // comes from the field set by getDecorationList.
        JSONObject reqInfo = new JSONObject();
        JSONObject itemS = new JSONObject();
        reqInfo.put("OrderType", "3");
        reqInfo.put("IsShift", "false");
        reqInfo.put("HouseId", houseId);
        reqInfo.put("ProjectId", projectId);
        reqInfo.put("OrderId", "");
        reqInfo.put("Times", 0);
        itemS.put("requestInfo", reqInfo);
        FireDeclarationBiz.getOrderDealMan(mActivity, itemS);
    }
    /**
     * Ends the load begun in requestData by hiding the indicator whether or not the result is
     * true. Handler ids come from "ID" and names from "NickName".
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

            }

        }
    };
    @Override
    public void commitOrderData(JSONObject data) {
        // The indicator stays visible until the create-order subscriber hides it.
        LoadingUtils.showLoading(mActivity);
        FireDeclarationBiz.createFireOrder(mActivity, data);

    }

    /**
     * On a true result, shows a success toast and closes the screen. On failure, the indicator is
     * hidden and the form stays open with no message.
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "eventTagsCRMCreateFireOrder")
    public Action1 action4 = new Action1<ZnResponseObject>() {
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
    public void didOnResume() {

    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Checks for a null Realm before closing it.
        if (realm != null) {
            realm.close();
        }
    }
}
