/*
 * Screen for an application that did not pass review. Like the create screen, it fills its form
 * from the Realm dictionaries only when the project, pay-type and clearing-way lists are all
 * non-empty. In that case it presets status 未通过 and, if the intent carries an orderId, loads that
 * application's detail into the form. The orderId is then also sent with the receiver request.
 * Dictionary-backed lists come synchronously from Realm, and the remote calls are answered in the
 * tagged @Subscriber fields on the main thread. A successful submit posts a refresh event on the
 * RxBus before the screen closes.
 */
package com.pelrolio.palmtop.ui.activity.decorationappointment;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.ralrizo.base.RxBus.RxBus;
import com.ralrizo.base.RxBus.ThreadMode;
import com.ralrizo.base.RxBus.annotation.Subscriber;
import com.prinero.life.lib.utils.ActivityUtils;
import com.prinero.life.lib.utils.CommonTextUtils;
import com.pelrolio.palmtop.R;
import com.pelrolio.palmtop.bean.model.CreateDecorationApplicationParam;
import com.pelrolio.palmtop.bean.model.DataDiscKey;
import com.pelrolio.palmtop.bean.model.DecorationDetailItemObject;
import com.pelrolio.palmtop.bean.model.OrderDealerObject;
import com.pelrolio.palmtop.bean.model.OwnerObject;
import com.pelrolio.palmtop.bean.model.ReceiverObject;
import com.pelrolio.palmtop.bean.model.ZnResponseObject;
import com.pelrolio.palmtop.biz.CustomerAskBiz;
import com.pelrolio.palmtop.biz.DecorationBiz;
import com.pelrolio.palmtop.biz.FailOrderBiz;
import com.pelrolio.palmtop.common.BaseSwipeBackActivity;
import com.pelrolio.palmtop.common.YSToast;
import com.pelrolio.palmtop.ui.activity.decorationappointment.viewholder.DecorationAppointmentDeniedViewHolder;
import com.pelrolio.palmtop.ui.activity.decorationappointment.viewholder.IDecorationDeniedImpl;
import com.pelrolio.palmtop.utils.CcpgRealmUtil;
import com.pelrolio.palmtop.utils.LoadingUtils;
import com.pelrolio.palmtop.utils.PreferencesUtils;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import rx.functions.Action1;

/**
 * 未通过装修申请
 */
@Route(path = "/decorationappointment/DecorationAppointmentDeniedActivity")
public class DecorationAppointmentDeniedActivity extends BaseSwipeBackActivity implements IDecorationDeniedImpl {

    /**
     * Built in initView before the Realm is opened; it receives both the loaded detail and every
     * list the callbacks produce.
     */
    private DecorationAppointmentDeniedViewHolder viewHolder;
    /**
     * Opened in onCreate and closed in onDestroy. It is also handed to setDetail in action0, so
     * the view holder can use it while the screen is alive.
     */
    private Realm realm;
    /**
     * Stays null unless the launching intent has an "orderId" extra; getReceivers forwards it as
     * is, null included.
     */
    private String orderId;

    /**
     * Adds no extras, so a screen opened through this helper never loads an existing application;
     * the orderId must come from whatever intent launches it.
     */
    public static  void startActivity(Context context)
    {
        ActivityUtils.startActivity(context, DecorationAppointmentDeniedActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        // initView has already run, so viewHolder is ready for the set and fill calls that follow.
        realm = Realm.getDefaultInstance();
        // 查询项目
        List<DataDiscKey> orgList = CcpgRealmUtil.getProjectList(realm);

        List<DataDiscKey> payTypeList = CcpgRealmUtil.getPayTypes(realm);
        List<DataDiscKey> clearWays = CcpgRealmUtil.getClearWays(realm);
        if (orgList != null && orgList.size() != 0 &&
                payTypeList != null && payTypeList.size() != 0 &&
                clearWays != null && clearWays.size() != 0) { // 表示一些字典数据已同步
            String typeId = CcpgRealmUtil.getDataId(realm, "普通");
            // Same lookup by display name as on the create screen, but the preset status is 未通过
            // and no commit date is filled.
            String status = CcpgRealmUtil.getDataId(realm, "未通过");
            viewHolder.setProjects(orgList);
            viewHolder.setPayType(payTypeList);
            viewHolder.fillDate(new Date());
            viewHolder.fillStartDate(new Date());
            viewHolder.fillEndDate(new Date());
            viewHolder.fillPaymentDate(new Date());
            viewHolder.fillClearWays(clearWays);
            viewHolder.setType(typeId);
            viewHolder.setStatus(status);
            // The detail request is made only inside the synced branch, so with missing
            // dictionaries the order is never loaded even when an orderId is given.
            if (getIntent().hasExtra("orderId")) {
                orderId = getIntent().getStringExtra("orderId");
                LoadingUtils.showLoading(mActivity);
                // The reply is tagged eventTagsGetDecorationApplication and handled by action0,
                // which hides this loading indicator.
                DecorationBiz.getDecorationApplication(mActivity, PreferencesUtils.getFieldStringValue("userId"), orderId, "eventTagsGetDecorationApplication");
            }
        } else {
            YSToast.showToast(mActivity, "请先同步数据库字典!");
        }
    }

    private void initView(){
        viewHolder = new DecorationAppointmentDeniedViewHolder(this, this);
        viewHolder.attchToolBar(View.inflate(this, R.layout.comm_title_bar, null));
        setContentView(viewHolder.getContentView());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closed after super.onDestroy; any Realm-backed data passed to the view holder is tied to
        // this instance.
        realm.close();
    }

    @Override
    public void didOnResume() {

    }

    @Override
    public void getBuildings(String projectId) {
        List<DataDiscKey> structList = CcpgRealmUtil.getBuildingList(realm, projectId);
        viewHolder.setBuildings(structList);
    }

    @Override
    public void getHouses(String buildingId) {
        // Synchronous Realm query for the houses of the chosen building.
        List<DataDiscKey> houseList = CcpgRealmUtil.getHouseList(realm, buildingId);
        viewHolder.setHouses(houseList);
    }

    @Override
    public void getOwnersByHouseId(String houseId) {
        CustomerAskBiz.getOwnersByHouseId(mActivity, PreferencesUtils.getFieldStringValue("userId"), houseId);
    }

    @Override
    public void getInspected(String projectId) {
        // Unlike the create screen, no loading indicator is shown here, and action2 does not hide
        // one either.
        FailOrderBiz.getInspected(mActivity, projectId, "");
    }

    @Override
    public void getReceivers(String projId, String houseId) {
        // Passes orderId (possibly null) in the last argument; no loading is shown, and action3
        // hides none.
        DecorationBiz.getReceivers(mActivity, projId, houseId, "1", orderId);
    }

    @Override
    public void submit(CreateDecorationApplicationParam createParam) {
        LoadingUtils.showLoading(mActivity);
        // The reply is handled by action4, which hides the loading indicator again.
        DecorationBiz.createDecorationApplication(mActivity, createParam);
    }

    /**
     * Receives the existing application requested in onCreate and hands it, together with the
     * Realm, to the view holder's setDetail.
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "eventTagsGetDecorationApplication")
    public Action1 action0 = new Action1<ZnResponseObject>() {
        @Override
        public void call(ZnResponseObject responseObj) {
            LoadingUtils.hidengLoading();
            if (responseObj.getResult().equalsIgnoreCase("true")) {
                if (!CommonTextUtils.isEmpty(responseObj.getData())) {
                    // JSONArray inherits fastjson's static parseObject, so this parses Data as a
                    // single JSON object, not an array.
                    DecorationDetailItemObject itemObject = JSONArray.parseObject(responseObj.getData(), DecorationDetailItemObject.class);
                    // A null parse result gets a "no items" toast. An empty Data string, or a
                    // result other than "true", changes nothing beyond hiding the loading.
                    if (itemObject != null)
                        viewHolder.setDetail(itemObject, realm);
                    else
                        YSToast.showToast(mActivity, mActivity.getString(R.string.order_no_items));
                }
            }
        }
    };

    /**
     * Same owner mapping as the create screen, except that it never touches the loading indicator.
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "eventTagsGetOwnersByHouseId")
    public Action1 action1 = new Action1<ZnResponseObject>() {
        @Override
        public void call(ZnResponseObject responseObj) {
            if (responseObj.getResult().equalsIgnoreCase("true")) {
                if (!CommonTextUtils.isEmpty(responseObj.getData()) && !CommonTextUtils.isEmpty(JSON.parseObject(responseObj.getData()).getString("Items"))) {
                    List<OwnerObject> ownerObjects
                            = JSON.parseArray(JSON.parseObject(responseObj.getData()).getString("Items"), OwnerObject.class);
                    List<DataDiscKey> datas = new ArrayList<>();
                    for (OwnerObject ownerObject : ownerObjects) {
                        DataDiscKey discKey = new DataDiscKey();
                        discKey.setId(ownerObject.getOwnerId());
                        discKey.setName(ownerObject.getOwnerName());
                        // Only the first phone becomes the description, and owners without phones
                        // get an empty string.
                        if (ownerObject.getOwnerPhones() != null && ownerObject.getOwnerPhones().size() > 0)
                            discKey.setDescription((String) ownerObject.getOwnerPhones().get(0));
                        else
                            discKey.setDescription("");
                        datas.add(discKey);
                    }
                    viewHolder.setOwnerObjects(datas);
                }
            } else {
                YSToast.showToast(mActivity, responseObj.getMessage());
            }
        }
    };

    @Subscriber(mode = ThreadMode.MAIN, tag = "eventTagsFailOrderGetInspected")
    public Action1 action2 = new Action1<ZnResponseObject>() {
        @Override
        public void call(ZnResponseObject responseObj) {
            // Failure replies are ignored without a message; only a non-empty Data array is mapped
            // into inspectors.
            if (responseObj.getResult().equalsIgnoreCase("true")) {
                String json = responseObj.getData();
                if (!CommonTextUtils.isEmpty(json)) {
                    List<OrderDealerObject> dealerList = JSON.parseArray(json, OrderDealerObject.class);
                    List<DataDiscKey> datas = new ArrayList<>();
                    for (OrderDealerObject dealerObject : dealerList) {
                        DataDiscKey discKey = new DataDiscKey();
                        discKey.setId(dealerObject.getUserID());
                        // Names are passed through untrimmed, unlike the create screen.
                        discKey.setName(dealerObject.getUserName());
                        datas.add(discKey);
                    }
                    viewHolder.fillOrderDealer(datas);
                }
            }
        }
    };

    @Subscriber(mode = ThreadMode.MAIN, tag = "eventTagsCRMGetReceivers")
    public Action1 action3 = new Action1<ZnResponseObject>() {
        @Override
        public void call(ZnResponseObject responseObj) {
            // Case-sensitive equals: only the exact string "true" counts as success here.
            if (responseObj.getResult().equals("true")) {
                if (!CommonTextUtils.isEmpty(responseObj.getData()) && !CommonTextUtils.isEmpty(JSON.parseObject(responseObj.getData()).getString("Items"))) {
                    List<ReceiverObject> ownerObjects
                            = JSON.parseArray(JSON.parseObject(responseObj.getData()).getString("Items"), ReceiverObject.class);
                    List<DataDiscKey> datas = new ArrayList<>();
                    for (ReceiverObject ownerObject : ownerObjects) {
                        DataDiscKey discKey = new DataDiscKey();
                        discKey.setId(ownerObject.getID());
                        // Nicknames are used untrimmed, keyed by the receiver's ID.
                        discKey.setName(ownerObject.getNickName());
                        datas.add(discKey);
                    }
                    viewHolder.selectReceivers(datas);
                }
            } else {
                YSToast.showToast(mActivity, responseObj.getMessage());
            }
        }
    };

    @Subscriber(mode = ThreadMode.MAIN, tag = "eventTagsCreateDecorationApplication")
    public Action1 action4 = new Action1<ZnResponseObject>() {
        @Override
        public void call(ZnResponseObject responseObj) {
            LoadingUtils.hidengLoading();
            // Success uses case-sensitive equals, while the detail and owner handlers above ignore
            // case.
            if (responseObj.getResult().equals("true")) {
                YSToast.showToast(mActivity, mActivity.getString(R.string.order_create_success));
                // Posts "DecorationAppoint" and "refreshAppointList" on the shared RxBus before
                // finishing, so subscribers on that bus learn that the application was created.
                RxBus.getInstance().post("DecorationAppoint", "refreshAppointList");
                // The outer class is qualified explicitly because this code runs inside the
                // anonymous Action1.
                DecorationAppointmentDeniedActivity.this.finish();
            } else {
                YSToast.showToast(mActivity, responseObj.getMessage());
            }
        }
    };

}
