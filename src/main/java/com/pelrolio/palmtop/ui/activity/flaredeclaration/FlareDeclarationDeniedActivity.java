/*
 * Re-declares a fire order, reusing an existing order id passed in the intent. It builds the same
 * Realm-driven project, building and house form as the create page. Its bus chain is longer: the
 * decoration response triggers the deal-man request, and a successful deal-man response triggers
 * the detail request for the old order. The form is therefore refilled only after its handler
 * options exist. Submission goes through commitOrderData, and a successful create response closes
 * the page.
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
import com.pelrolio.palmtop.ui.activity.flaredeclaration.viewholder.FlareDeclarationDeniedViewHolder;
import com.pelrolio.palmtop.ui.activity.flaredeclaration.viewholder.IFireDeclarationImpl;
import com.pelrolio.palmtop.utils.CcpgRealmUtil;
import com.pelrolio.palmtop.utils.LoadingUtils;
import com.pelrolio.palmtop.utils.PreferencesUtils;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

/**
 * 发火申告重新申报
 */
@Route(path = "/flaredeclaration/FlareDeclarationDeniedActivity")
public class FlareDeclarationDeniedActivity extends BaseSwipeBackActivity implements IFireDeclarationImpl {


    private FlareDeclarationDeniedViewHolder viewHolder;

    private Realm realm;
    /**
     * orderid comes from the intent extra "id" and is null if absent. houseId and projectId stay
     * null until getDecorationList stores them.
     */
    private String houseId, projectId, orderid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read before anything else because both the deal-man and detail requests send it as
        // OrderId.
        orderid = getIntent().getStringExtra("id");
        realm = Realm.getDefaultInstance();
        initView();
        initData();
    }

    private void initView() {
        viewHolder = new FlareDeclarationDeniedViewHolder(this, this);
        //设置标题
        viewHolder.attchToolBar(View.inflate(this, R.layout.comm_title_bar, null));
        setContentView(viewHolder.getContentView());

    }

    private void initData() {
        // Hidden only by the deal-man or create-order handler; the detail handler does not touch
        // it.
        LoadingUtils.showLoading(mActivity);

        // Unlike the create page, an empty project list is passed to the form without a warning.
        List<DataDiscKey> list = CcpgRealmUtil.getProjectList(realm);
        viewHolder.fillOrgData(list);
    }

    @Override
    public void didOnResume() {

    }


    @Override
    public void getBuildList(String id) {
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
        // Stored first so the deal-man request chained from the decoration handler uses the same
        // house and project.
        this.houseId = houseId;
        this.projectId = projectId;
        JSONObject body = new JSONObject();
        JSONObject object = new JSONObject();
        object.put("UserId", PreferencesUtils.getFieldStringValue("userId"));
        object.put("ProjectId", projectId);
        object.put("HouseId", houseId);
        body.put("requestInfo", object);
        ViolationBiz.getDecorationList(mActivity, body);
    }

    /**
     * Differs from the create page: it sends the existing orderid as OrderId and no IsShift field.
     */
    private void getOrderDealMan() {
        JSONObject body = new JSONObject();
        JSONObject object = new JSONObject();
        object.put("OrderType", "3");//区分工单类型（1：客服投诉，2：报事报修，3：发火申告，4：装修巡查）
        object.put("HouseId", houseId);//房屋Id
        object.put("ProjectId", projectId);
        object.put("OrderId", orderid);
        object.put("Times", 0);
        body.put("requestInfo", object);
        FireDeclarationBiz.getOrderDealMan(mActivity, body);
    }

    /**
     * On the main thread it calls getOrderDealMan before checking the result, so the chain
     * continues even if the decoration list fails.
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "eventTagsGetDecorationList")
    public Action1 action1 = new Action1<ZnResponseObject>() {
        @Override
        public void call(ZnResponseObject responseObject) {
            getOrderDealMan();
            if (responseObject.getResult().equals("true")) {
                String str = responseObject.getData();
                JSONObject obj = JSONObject.parseObject(str);
                JSONArray array = obj.getJSONArray("Items");
                List<DataDiscKey> dataDiscKeyList = new ArrayList<>();
                // Maps "Id" and "DecorationProjectName" into id/name pairs; the raw array also
                // goes to the form.
                for (int i = 0; i < array.size(); i++) {
                    JSONObject object = array.getJSONObject(i);
                    DataDiscKey dataDiscKey = new DataDiscKey();
                    dataDiscKey.setId(object.getString("Id"));
                    dataDiscKey.setName(object.getString("DecorationProjectName"));
                    dataDiscKeyList.add(dataDiscKey);
                }
                viewHolder.fillDecoration(dataDiscKeyList, array);
            }

        }
    };

    /**
     * Hides loading, then maps each "ID"/"NickName" item into the handler list.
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
                // Sent only after a successful handler response, so fillData always runs after
                // fillOrderDealMan. A failed response here leaves the form without the old order's
                // data.
                getDetailData();

            }
        }
    };


    /**
     * On success it toasts and closes the page; on failure only the indicator is hidden.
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


    /**
     * Requests the old order by orderid; the reply arrives under "eventTagsCRMGetDetail" and is
     * handled by action4.
     */
    private void getDetailData() {
        JSONObject body = new JSONObject();
        JSONObject object = new JSONObject();
        object.put("OrderId", orderid);
        body.put("requestInfo", object);
        FireDeclarationBiz.getDetail(mActivity, body, "eventTagsCRMGetDetail");
    }

    //详情
    @Subscriber(mode = ThreadMode.MAIN, tag = "eventTagsCRMGetDetail")
    private Action1 action4 = new Action1<ZnResponseObject>() {
        @Override
        public void call(ZnResponseObject responseObject) {
            if (responseObject.getResult().equals("true")) {
                JSONObject jsonObject = JSONObject.parseObject(responseObject.getData());
                viewHolder.fillData(jsonObject);
            }
        }
    };


    @Override
    public void commitOrderData(JSONObject body) {
        // Uses the same create-order endpoint as a new declaration; the body built by the form
        // decides what is sent.
        LoadingUtils.showLoading(mActivity);
        FireDeclarationBiz.createFireOrder(mActivity, body);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Also checks isClosed, so a Realm instance that is already closed is not closed again.
        if (realm != null && !realm.isClosed()) {
            realm.close();
        }
    }
}
