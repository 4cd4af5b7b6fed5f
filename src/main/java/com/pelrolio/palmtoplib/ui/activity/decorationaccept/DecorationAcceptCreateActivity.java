/*
 * Lets the user create a decoration acceptance registration. onCreate builds the view holder,
 * opens a Realm instance and fills the project choices from the local dictionary. The view holder
 * then calls back through the IDecorationAcceptCreateImpl methods as the user picks a project,
 * building and house. Buildings are read with the shared realm and houses with the activity as
 * context. Decoration applications, receivers and the final create go through DecorationBiz or
 * CustomerAskBiz and come back as ZnResponseObject events, handled on the main thread by the three
 * Action1 fields. A successful create closes the screen.
 */
package com.pelrolio.palmtoplib.ui.activity.decorationaccept;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.ralrizo.base.RxBus.ThreadMode;
import com.ralrizo.base.RxBus.annotation.Subscriber;
import com.prinero.life.lib.utils.ActivityUtils;
import com.prinero.life.lib.utils.CommonTextUtils;
import com.pelrolio.palmtoplib.R;
import com.pelrolio.palmtoplib.bean.model.CreateCheckRegisterNewParam;
import com.pelrolio.palmtoplib.bean.model.DataDiscKey;
import com.pelrolio.palmtoplib.bean.model.DecorationAppObject;
import com.pelrolio.palmtoplib.bean.model.GetReceiversParam;
import com.pelrolio.palmtoplib.bean.model.ReceiverObject;
import com.pelrolio.palmtoplib.bean.model.ZnResponseObject;
import com.pelrolio.palmtoplib.biz.CustomerAskBiz;
import com.pelrolio.palmtoplib.biz.DecorationBiz;
import com.pelrolio.palmtoplib.common.BaseSwipeBackActivity;
import com.pelrolio.palmtoplib.common.YSToast;
import com.pelrolio.palmtoplib.ui.activity.decorationaccept.viewholder.DecorationAcceptCreateViewHolder;
import com.pelrolio.palmtoplib.ui.activity.decorationaccept.viewholder.IDecorationAcceptCreateImpl;
import com.pelrolio.palmtoplib.utils.CcpgRealmUtil;
import com.pelrolio.palmtoplib.utils.LoadingUtils;
import com.pelrolio.palmtoplib.utils.PreferencesUtils;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import rx.functions.Action1;

public class DecorationAcceptCreateActivity extends BaseSwipeBackActivity implements IDecorationAcceptCreateImpl{

    /**
     * Owns the layout and the form state; it is created in initView before anything else in
     * onCreate touches it.
     */
    private DecorationAcceptCreateViewHolder viewHolder;
    /**
     * Opened in onCreate and closed in onDestroy; getBuildings reads through it, so it must stay
     * open for the life of the screen.
     */
    private Realm realm;

    @Override
    public void didOnResume() {

    }

    public static void startActivity(Context context) {
        ActivityUtils.startActivity(context, DecorationAcceptCreateActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        // Realm is opened after initView but before the project check, so onDestroy can still
        // close it when onCreate returns early.
        realm = Realm.getDefaultInstance();
        List<DataDiscKey> orgList = CcpgRealmUtil.getProjectList(realm);
        // With no projects stored locally the form cannot be filled, so a toast is shown and the
        // method returns, leaving both the dates and the project list unset.
        if (orgList == null || orgList.size() == 0){
            YSToast.showToast(mActivity,"请先同步数据库字典!");
            return;
        }
        viewHolder.setProjects(orgList);
        // Both the plan date and the register date default to the current time.
        viewHolder.fillPlanDate(new Date());
        viewHolder.fillRegisterDate(new Date());
    }

    private void initView() {
        viewHolder = new DecorationAcceptCreateViewHolder(this,this);
        viewHolder.attchToolBar(View.inflate(this, R.layout.comm_title_bar,null));
        setContentView(viewHolder.getContentView());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        realm.close();
    }

    @Override
    public void getBuildings(String projectId) {
        List<DataDiscKey> buildingList = CcpgRealmUtil.getBuildingList(realm,projectId);
        viewHolder.setBuildings(buildingList);
    }

    @Override
    public void getHouses(String buildingId) {
        // Unlike getBuildings, the house lookup is given the activity rather than the shared realm
        // field.
        List<DataDiscKey> houseList = CcpgRealmUtil.getHouseList(mActivity,buildingId);
        viewHolder.setHouses(houseList);
    }

    @Override
    public void getDecorationAppList(String projectId, String houseId) {
        // The loading indicator shown here is hidden by action0 when the response arrives.
        LoadingUtils.showLoading(mActivity);
        DecorationBiz.getDecorationAppList(mActivity, PreferencesUtils.getFieldStringValue("userId"),projectId,houseId);
    }

    /**
     * Handles replies tagged for the decoration application list. A "true" result with no data or
     * no Items string yields an empty list. Otherwise each DecorationAppObject becomes a
     * DataDiscKey: the id, the project name as name, the customer name as description, the
     * customer id as parent id and the phone as code. Any other result shows the server message.
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "eventTagsCRMGetDecorationAppList")
    public Action1 action0 = new Action1<ZnResponseObject>() {
        @Override
        public void call(ZnResponseObject response) {
            LoadingUtils.hidengLoading();
            if (response.getResult().equalsIgnoreCase("true")){
                if (CommonTextUtils.isEmpty(response.getData()) || CommonTextUtils.isEmpty(JSON.parseObject(response.getData()).getString("Items"))){
                    List<DataDiscKey> results = new ArrayList<DataDiscKey>();
                    viewHolder.setDecorationList(results);
                }else {
                    List<DecorationAppObject> decorationAppList = JSON.parseArray(JSON.parseObject(response.getData()).getString("Items"),DecorationAppObject.class);
                    List<DataDiscKey> items = new ArrayList<>();
                    for (DecorationAppObject object : decorationAppList){
                        DataDiscKey key = new DataDiscKey();
                        key.setId(object.getId());
                        key.setName(object.getDecorationProjectName());
                        // Empty customer fields become "" instead of keeping the returned value.
                        // For example, an application with no phone gets code "" but keeps its id
                        // and name.
                        if (!CommonTextUtils.isEmpty(object.getCustomerName())){
                            key.setDescription(object.getCustomerName());
                        }else {
                            key.setDescription("");
                        }
                        if (!CommonTextUtils.isEmpty(object.getCustomerId())){
                            key.setParentId(object.getCustomerId());
                        }else {
                            key.setParentId("");
                        }
                        if (!CommonTextUtils.isEmpty(object.getCustomerPhone())){
                            key.setCode(object.getCustomerPhone());
                        }else {
                            key.setCode("");
                        }
                        items.add(key);
                    }
                    viewHolder.setDecorationList(items);
                }
            }else {
                YSToast.showToast(mActivity,response.getMessage());
            }
        }
    };

    @Override
    public void getReceivers(String projectId, String houseId) {
        // Receivers are requested with fixed shift, order type and times values and an empty order
        // id, since no order exists yet on this screen.
        GetReceiversParam getReceiversParam = new GetReceiversParam();
        getReceiversParam.setHouseId(houseId);
        getReceiversParam.setProjectId(projectId);
        getReceiversParam.setShift(false);
        getReceiversParam.setOrderType("2");
        getReceiversParam.setOrderId("");
        getReceiversParam.setTimes(0);
        CustomerAskBiz.getReceivers(mActivity,getReceiversParam);
    }

    /**
     * Maps each ReceiverObject to a DataDiscKey holding only the id and nickname, then hands the
     * list, possibly empty, to selectReceivers. It also hides the loading indicator.
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "eventTagsGetReceivers")
    public Action1 action1 = new Action1<ZnResponseObject>() {
        @Override
        public void call(ZnResponseObject response) {
            LoadingUtils.hidengLoading();
            if (response.getResult().equalsIgnoreCase("true")){
                if (CommonTextUtils.isEmpty(response.getData()) || CommonTextUtils.isEmpty(JSON.parseObject(response.getData()).getString("Items"))){
                    List<DataDiscKey> results = new ArrayList<DataDiscKey>();
                    viewHolder.selectReceivers(results);
                }else {
                    List<ReceiverObject> orderTimeList = JSON.parseArray(JSON.parseObject(response.getData()).getString("Items"),ReceiverObject.class);
                    List<DataDiscKey> receiverList = new ArrayList<DataDiscKey>();
                    for (ReceiverObject object : orderTimeList){
                        DataDiscKey key = new DataDiscKey();
                        key.setId(object.getID());
                        key.setName(object.getNickName());
                        receiverList.add(key);
                    }
                    viewHolder.selectReceivers(receiverList);
                }
            }else {
                YSToast.showToast(mActivity,response.getMessage());
            }
        }
    };

    @Override
    public void createCheckRegisterNew(CreateCheckRegisterNewParam param) {
        LoadingUtils.showLoading(mActivity);
        DecorationBiz.createCheckRegisterNew(mActivity,param);
    }

    /**
     * On a "true" result it confirms the creation and finishes the activity. Otherwise it shows
     * the server message and the form stays open for another try.
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "eventTagsCRMCreateCheckRegisterNew")
    public Action1 action2 = new Action1<ZnResponseObject>() {
        @Override
        public void call(ZnResponseObject response) {
            LoadingUtils.hidengLoading();
            if (response.getResult().equalsIgnoreCase("true")){
                YSToast.showToast(mActivity,mActivity.getString(R.string.order_create_success));
                finish();
            }else {
                YSToast.showToast(mActivity,response.getMessage());
            }
        }
    };
}
