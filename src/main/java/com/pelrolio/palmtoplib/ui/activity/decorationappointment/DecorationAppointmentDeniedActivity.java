/*
 * Screen for re-entering a decoration application, optionally prefilled from an existing one.
 * onCreate fills the form from the local Realm dictionary with a default type and a status looked
 * up by name. It then either requests the stored application named by the orderId extra or hands
 * over the project list straight away. Owner, inspector and receiver lookups reply through
 * RxBus-tagged Action1 fields as on the create screen, and receivers are requested with the
 * current orderId. A successful submit posts a refresh event before closing.
 */
package com.pelrolio.palmtoplib.ui.activity.decorationappointment;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.ralrizo.base.RxBus.RxBus;
import com.ralrizo.base.RxBus.ThreadMode;
import com.ralrizo.base.RxBus.annotation.Subscriber;
import com.prinero.life.lib.utils.ActivityUtils;
import com.prinero.life.lib.utils.CommonTextUtils;
import com.pelrolio.palmtoplib.R;
import com.pelrolio.palmtoplib.bean.model.CreateDecorationApplicationParam;
import com.pelrolio.palmtoplib.bean.model.DataDiscKey;
import com.pelrolio.palmtoplib.bean.model.DecorationDetailItemObject;
import com.pelrolio.palmtoplib.bean.model.OrderDealerObject;
import com.pelrolio.palmtoplib.bean.model.OwnerObject;
import com.pelrolio.palmtoplib.bean.model.ReceiverObject;
import com.pelrolio.palmtoplib.bean.model.ZnResponseObject;
import com.pelrolio.palmtoplib.biz.CustomerAskBiz;
import com.pelrolio.palmtoplib.biz.DecorationBiz;
import com.pelrolio.palmtoplib.biz.FailOrderBiz;
import com.pelrolio.palmtoplib.common.BaseSwipeBackActivity;
import com.pelrolio.palmtoplib.common.YSToast;
import com.pelrolio.palmtoplib.ui.activity.decorationappointment.viewholder.DecorationAppointmentDeniedViewHolder;
import com.pelrolio.palmtoplib.ui.activity.decorationappointment.viewholder.IDecorationDeniedImpl;
import com.pelrolio.palmtoplib.utils.CcpgRealmUtil;
import com.pelrolio.palmtoplib.utils.LoadingUtils;
import com.pelrolio.palmtoplib.utils.PreferencesUtils;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import rx.functions.Action1;

public class DecorationAppointmentDeniedActivity extends BaseSwipeBackActivity implements IDecorationDeniedImpl {
    private DecorationAppointmentDeniedViewHolder viewHolder;
    /**
     * Null unless the orderId extra is present; it is also passed on to getReceivers.
     */
    private String orderId;
    private Realm realm;
    /**
     * Kept as a field because it reaches the view holder either in onCreate or later in
     * detailAction, after the detail has loaded.
     */
    private List<DataDiscKey> orgList;
    /**
     * Launches without extras, so orderId stays null and a blank form with the project list is
     * shown.
     */
    public static void startActivity(Context context){
        ActivityUtils.startActivity(context,DecorationAppointmentDeniedActivity.class);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        realm = Realm.getDefaultInstance();
        orgList=CcpgRealmUtil.getProjectList(realm);
        List<DataDiscKey> payTypes=CcpgRealmUtil.getPayTypes(realm);
        List<DataDiscKey> clearWays=CcpgRealmUtil.getClearWays(realm);
        // Missing or empty dictionaries stop setup with a toast, so the orderId branch below is
        // skipped as well.
        if(orgList==null||orgList.size()==0||payTypes==null||payTypes.size()==0||clearWays==null||clearWays.size()==0){
            YSToast.showToast(mActivity,"请先同步数据库字典!");
            return;
        }
        String typeId=CcpgRealmUtil.getDataId(realm, "普通");
        // The status id is looked up by a different name than the one the create screen uses.
        String statusId=CcpgRealmUtil.getDataId(realm, "未通过");
        viewHolder.setPayType(payTypes);
        viewHolder.fillDate(new Date());
        viewHolder.fillStartDate(new Date());
        viewHolder.fillEndDate(new Date());
        viewHolder.fillPaymentDate(new Date());
        viewHolder.fillClearWays(clearWays);
        viewHolder.setType(typeId);
        viewHolder.setStatus(statusId);
        // Without the extra, orderId stays null and no detail is requested. The project list is
        // then given to the view holder right away.
        if(getIntent().hasExtra("orderId")){
            orderId=getIntent().getStringExtra("orderId");
            LoadingUtils.showLoading(mActivity);
            // The tag argument names the subscriber that handles the reply; detailAction hides the
            // loading indicator shown here.
            DecorationBiz.getDecorationApplication(mActivity, PreferencesUtils.getFieldStringValue("userId"),orderId, "eventTagsGetDecorationApplication");
        }else{
            viewHolder.setProjects(orgList);
        }
    }
    private void initView() {
        viewHolder=new DecorationAppointmentDeniedViewHolder(this,this);
        viewHolder.attchToolBar(View.inflate(this,R.layout.comm_title_bar,null));
        setContentView(viewHolder.getContentView());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        realm.close();
    }
    @Override
    public void getBuildings(String org) {
        List<DataDiscKey> data= CcpgRealmUtil.getBuildingList(realm, org);
        viewHolder.setBuildings(data);
    }
    @Override
    public void getHouses(String building) {
        List<DataDiscKey> houses= CcpgRealmUtil.getHouseList(mActivity, building);
        viewHolder.setHouses(houses);
    }
    @Override
    public void getOwnersByHouseId(String spaceId) {
        CustomerAskBiz.getOwnersByHouseId(mActivity,PreferencesUtils.getFieldStringValue("userId"),spaceId);
    }

    @Override
    public void getInspected(String projectId) {
        // No loading indicator is shown here, and inspectedAction hides none.
        FailOrderBiz.getInspected(mActivity,projectId,"");
    }

    @Override
    public void getReceivers(String projectId, String type) {
        // Unlike the create screen, orderId is sent as the last argument; it is null when the
        // screen was opened without one.
        DecorationBiz.getReceivers(mActivity, projectId, type, "1", orderId);
    }
    @Override
    public void submit(CreateDecorationApplicationParam createDecorationApplication) {
        LoadingUtils.showLoading(mActivity);
        // createAction hides the loading indicator shown here in both outcomes.
        DecorationBiz.createDecorationApplication(mActivity,createDecorationApplication);
    }

    @Override
    public void didOnResume() {

    }
    /**
     * Same parsing as the create screen's owner handler: Items array, first phone as description,
     * empty string when there is none.
     */
    @Subscriber(mode = ThreadMode.MAIN,tag = "eventTagsGetOwnersByHouseId")
    public Action1 ownersAction = new Action1<ZnResponseObject>() {
        @Override
        public void call(ZnResponseObject res) {
            if (res.getResult().equalsIgnoreCase("true")) {
                if (!CommonTextUtils.isEmpty(res.getData()) &&
                        !CommonTextUtils.isEmpty(JSON.parseObject(res.getData()).getString("Items"))) {
                    List<OwnerObject> data = JSON.parseArray(JSON.parseObject(res.getData()).getString("Items"), OwnerObject.class);
                    List<DataDiscKey> ownerKeys = new ArrayList<>();
                    for (OwnerObject item : data) {
                        DataDiscKey ownerKey = new DataDiscKey();
                        ownerKey.setId(item.getOwnerId());
                        ownerKey.setName(item.getOwnerName());
                        if (item.getOwnerPhones() != null && item.getOwnerPhones().size() > 0) {
                            ownerKey.setDescription(item.getOwnerPhones().get(0));
                        } else {
                            ownerKey.setDescription("");
                        }
                        ownerKeys.add(ownerKey);
                    }
                    viewHolder.setOwnerObjects(ownerKeys);
                }
            } else {
                YSToast.showToast(mActivity, res.getMessage());
            }
        }
    };
    @Subscriber(mode = ThreadMode.MAIN,tag = "eventTagsFailOrderGetInspected")
    public Action1 inspectedAction = new Action1<ZnResponseObject>() {
        @Override
        public void call(ZnResponseObject res) {
            // A failed result is dropped without a toast.
            if(res.getResult().equalsIgnoreCase("true")){
                String data=res.getData();
                if(!CommonTextUtils.isEmpty(data)){
                    List<OrderDealerObject> datas=JSON.parseArray(data,OrderDealerObject.class);
                    List<DataDiscKey> objects=new ArrayList<>();
                    for(OrderDealerObject object: datas){
                        DataDiscKey dataDiscKey=new DataDiscKey();
                        dataDiscKey.setId(object.getUserID());
                        // Names are kept untrimmed here, unlike on the create screen.
                        dataDiscKey.setName(object.getUserName());
                        objects.add(dataDiscKey);
                    }
                    viewHolder.fillOrderDealer(objects);
                }
            }
        }
    };
    @Subscriber(mode = ThreadMode.MAIN,tag = "eventTagsCRMGetReceivers")
    public Action1 receiversAction = new Action1<ZnResponseObject>() {
        @Override
        public void call(ZnResponseObject res) {
            if (res.getResult().equals("true")) {
                if (!CommonTextUtils.isEmpty(res.getData()) &&
                        !CommonTextUtils.isEmpty(JSON.parseObject(res.getData()).getString("Items"))) {
                    List<ReceiverObject> data = JSON.parseArray(JSON.parseObject(res.getData()).getString("Items"), ReceiverObject.class);
                    List<DataDiscKey> receiverKeys = new ArrayList<>();
                    for (ReceiverObject item : data) {
                        DataDiscKey receiverKey = new DataDiscKey();
                        receiverKey.setId(item.getID());
                        // The nickname is used as is, without trimming.
                        receiverKey.setName(item.getNickName());
                        receiverKeys.add(receiverKey);
                    }
                    viewHolder.selectReceivers(receiverKeys);
                }
            } else {
                YSToast.showToast(mActivity, res.getMessage());
            }
        }
    };

    /**
     * Handles the reply to the detail request made in onCreate. A parsed detail is applied
     * together with the shared realm, and a null parse shows a no-items toast. A failed result or
     * empty Data changes no fields.
     */
    @Subscriber(mode = ThreadMode.MAIN,tag = "eventTagsGetDecorationApplication")
    public Action1 detailAction = new Action1<ZnResponseObject>() {
        @Override
        public void call(ZnResponseObject res) {
            LoadingUtils.hidengLoading();
            if (res.getResult().equalsIgnoreCase("true")) {
                if (!CommonTextUtils.isEmpty(res.getData())) {
                    DecorationDetailItemObject detail=JSONArray.parseObject(res.getData(),DecorationDetailItemObject.class);
                    if(detail!=null){
                        viewHolder.setDetail(detail, realm);
                    }else{
                        YSToast.showToast(mActivity,mActivity.getString(R.string.order_no_items));
                    }
                }
            }
            // Runs in every outcome, so the project picker is filled whether or not the detail
            // loaded, and always after setDetail.
            viewHolder.setProjects(orgList);
        }
    };
    @Subscriber(mode = ThreadMode.MAIN,tag = "eventTagsCreateDecorationApplication")
    public Action1 createAction = new Action1<ZnResponseObject>() {
        @Override
        public void call(ZnResponseObject res) {
            LoadingUtils.hidengLoading();
            if (res.getResult().equals("true")) {
                YSToast.showToast(mActivity,mActivity.getString(R.string.order_create_success));
                // Posts a refresh event under the DecorationAppoint tag before finishing, so any
                // subscriber to that tag hears of the new application.
                RxBus.getInstance().post("DecorationAppoint","refreshAppointList");
                finish();
            } else {
                YSToast.showToast(mActivity, res.getMessage());
            }
        }
    };
}
