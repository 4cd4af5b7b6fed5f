/*
 * Runs the form for declaring a new fire (flare) order. The form is filled step by step from the
 * local Realm store and the server. onCreate loads projects from Realm, and the
 * IFireDeclarationImpl callbacks then load buildings and houses for each choice. Choosing a house
 * triggers a decoration-list request. Its bus handler immediately chains a deal-man request. The
 * chain relies on getDecorationList having stored projectId and houseId first. commitOrderData
 * sends the finished body, and the create-order handler closes the page on success.
 */
package com.pelrolio.palmtop.ui.activity.flaredeclaration;

import android.os.Bundle;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.ralrizo.base.RxBus.ThreadMode;
import com.ralrizo.base.RxBus.annotation.Subscriber;
import com.pelrolio.palmtop.R;
import com.pelrolio.palmtop.bean.model.DataDiscKey;
import com.pelrolio.palmtop.bean.model.ZnResponseObject;
import com.pelrolio.palmtop.biz.FireDeclarationBiz;
import com.pelrolio.palmtop.biz.ViolationBiz;
import com.pelrolio.palmtop.common.BaseSwipeBackActivity;
import com.pelrolio.palmtop.common.YSToast;
import com.pelrolio.palmtop.ui.activity.flaredeclaration.viewholder.FlareDeclarationCreateViewHolder;
import com.pelrolio.palmtop.ui.activity.flaredeclaration.viewholder.IFireDeclarationImpl;
import com.pelrolio.palmtop.utils.CcpgRealmUtil;
import com.pelrolio.palmtop.utils.LoadingUtils;
import com.pelrolio.palmtop.utils.PreferencesUtils;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

/**
 * 发火申告创建页面
 */
@Route(path = "/flaredeclaration/FlareDeclarationCreateActivity")
public class FlareDeclarationCreateActivity extends BaseSwipeBackActivity implements IFireDeclarationImpl {


    /**
     * Both are null until getDecorationList runs; getOrderDealMan reads them later so the handler
     * list matches the chosen house and project.
     */
    private String houseId, projectId;
    private FlareDeclarationCreateViewHolder viewHolder;

    /**
     * Opened in onCreate and closed in onDestroy; every Realm lookup here must run between the
     * two.
     */
    private Realm realm;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must be opened before requestData, which queries it right away.
        realm = Realm.getDefaultInstance();
        initView();
        requestData();
    }

    private void initView() {
        // The activity is passed twice, as host and as the IFireDeclarationImpl whose callbacks it
        // implements below.
        viewHolder = new FlareDeclarationCreateViewHolder(this, this);
        //设置标题
        viewHolder.attchToolBar(View.inflate(this, R.layout.comm_title_bar, null));
        setContentView(viewHolder.getContentView());

    }

    private void requestData() {
        // Nothing on this path hides the loading indicator, including when the list is empty; it
        // stays up until the deal-man or create-order handler hides it.
        LoadingUtils.showLoading(mActivity);
        List<DataDiscKey> list = CcpgRealmUtil.getProjectList(realm);
        // With no projects in Realm the form gets no project options and a toast is shown instead.
        if (list.size() > 0) {
            viewHolder.fillOrgData(list);
        } else {
            YSToast.showToast(mActivity, "请先同步数据字典");
        }

    }

    @Override
    public void didOnResume() {

    }


    @Override
    public void getBuildList(String id) {
        // Looks up the buildings under the given project id in Realm and hands them straight to
        // the form; getHouseList does the same one level down.
        List<DataDiscKey> list = CcpgRealmUtil.getBuildingList(realm, id);
        viewHolder.fillBuildData(list);
    }

    @Override
    public void getHouseList(String id) {
        List<DataDiscKey> list = CcpgRealmUtil.getHouseList(realm, id);
        viewHolder.fillHouseData(list);
    }

    @Override
    public void getDecorationList(String projectId, String houseId) {
        // Stored before the request is sent because the decoration handler reads them when it
        // chains the deal-man request.
        this.houseId = houseId;
        this.projectId = projectId;
        JSONObject body = new JSONObject();
        JSONObject object = new JSONObject();
        // The body has the shape {"requestInfo":{"UserId","ProjectId","HouseId"}}, with the user
        // id taken from preferences.
        object.put("UserId", PreferencesUtils.getFieldStringValue("userId"));
        object.put("ProjectId", projectId);
        object.put("HouseId", houseId);
        body.put("requestInfo", object);
        ViolationBiz.getDecorationList(mActivity, body);
    }

    /**
     * Sends an empty OrderId and IsShift "false". The denied page sends its existing order id here
     * instead.
     */
    private void getOrderDealMan(String houseId) {
        JSONObject body = new JSONObject();
        JSONObject object = new JSONObject();
        object.put("OrderType", "3");//区分工单类型（1：客服投诉，2：报事报修，3：发火申告，4：装修巡查）
        object.put("IsShift", "false");
        object.put("HouseId", houseId);//房屋Id
        object.put("ProjectId", projectId);
        object.put("OrderId", "");
        object.put("Times", 0);
        body.put("requestInfo", object);
        FireDeclarationBiz.getOrderDealMan(mActivity, body);
    }

    /**
     * Runs on the main thread for the decoration-list tag. getOrderDealMan is called before the
     * result is checked, so handlers are requested even when this response fails.
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "eventTagsGetDecorationList")
    public Action1 action1 = new Action1<ZnResponseObject>() {
        @Override
        public void call(ZnResponseObject responseObject) {
            getOrderDealMan(houseId);
            // Only the exact string "true" counts as success; any other value leaves the
            // decoration list unfilled.
            if (responseObject.getResult().equals("true")) {
                String str = responseObject.getData();
                JSONObject obj = JSONObject.parseObject(str);
                JSONArray array = obj.getJSONArray("Items");
                List<DataDiscKey> dataDiscKeyList = new ArrayList<>();
                // Each item becomes an id/name pair. For example,
                // {"Id":"a1","DecorationProjectName":"Kitchen"} gives id "a1" and name "Kitchen".
                for (int i = 0; i < array.size(); i++) {
                    JSONObject object = array.getJSONObject(i);
                    DataDiscKey dataDiscKey = new DataDiscKey();
                    dataDiscKey.setId(object.getString("Id"));
                    dataDiscKey.setName(object.getString("DecorationProjectName"));
                    dataDiscKeyList.add(dataDiscKey);
                }
                // The form receives both the id/name pairs and the raw array, so it still has
                // every field of each item.
                viewHolder.fillDecoration(dataDiscKeyList, array);
            }

        }
    };

    /**
     * Hides the loading indicator whatever the result. Items are read with "ID" (uppercase) and
     * "NickName", unlike the decoration list's "Id".
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "eventTagsCRMGetOrderDealMan")
    public Action1 action3 = new Action1<ZnResponseObject>() {
        @Override
        public void call(ZnResponseObject responseObject) {
            LoadingUtils.hidengLoading();
            if (responseObject.getResult().equals("true")) {
                String str = responseObject.getData();
                JSONObject obj = JSONObject.parseObject(str);
                JSONArray array = obj.getJSONArray("Items");
                List<DataDiscKey> dataDiscKeyList = new ArrayList<>();
                for (int i = 0; i < array.size(); i++) {
                    JSONObject object = array.getJSONObject(i);
                    DataDiscKey dataDiscKey = new DataDiscKey();
                    dataDiscKey.setId(object.getString("ID"));
                    dataDiscKey.setName(object.getString("NickName"));
                    dataDiscKeyList.add(dataDiscKey);
                }
                viewHolder.fillOrderDealMan(dataDiscKeyList);
            }
        }
    };

    /**
     * On success it toasts and finishes the page. On failure it only hides the loading indicator,
     * so the user stays on the filled form.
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
    public void commitOrderData(JSONObject body) {
        // The indicator stays up until the create-order handler hides it.
        LoadingUtils.showLoading(mActivity);
        FireDeclarationBiz.createFireOrder(mActivity, body);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the Realm instance opened in onCreate.
        if (realm != null) {
            realm.close();
        }
    }
}
