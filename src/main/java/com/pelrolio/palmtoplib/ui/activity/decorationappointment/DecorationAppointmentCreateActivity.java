/*
 * Screen for entering a new decoration application: it fills a form from the local Realm
 * dictionary, answers the form's lookup requests and submits the result. onCreate opens a Realm
 * instance that building lookups reuse and onDestroy closes. Buildings and houses are answered to
 * the view holder at once from local data. Owners, inspectors, receivers, the house status check
 * and the submit go through Biz calls whose replies are handled by the annotated Action1 fields,
 * matched by RxBus tag. Each handler turns the JSON reply into DataDiscKey lists for the view
 * holder or shows the server's message.
 */
package com.pelrolio.palmtoplib.ui.activity.decorationappointment;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.ralrizo.base.RxBus.ThreadMode;
import com.ralrizo.base.RxBus.annotation.Subscriber;
import com.prinero.life.lib.utils.ActivityUtils;
import com.prinero.life.lib.utils.CommonTextUtils;
import com.pelrolio.palmtoplib.R;
import com.pelrolio.palmtoplib.bean.model.CheckStatusByEstateIdObj;
import com.pelrolio.palmtoplib.bean.model.CreateDecorationApplicationParam;
import com.pelrolio.palmtoplib.bean.model.DataDiscKey;
import com.pelrolio.palmtoplib.bean.model.OrderDealerObject;
import com.pelrolio.palmtoplib.bean.model.OwnerObject;
import com.pelrolio.palmtoplib.bean.model.ReceiverObject;
import com.pelrolio.palmtoplib.bean.model.ZnResponseObject;
import com.pelrolio.palmtoplib.biz.CustomerAskBiz;
import com.pelrolio.palmtoplib.biz.DecorationBiz;
import com.pelrolio.palmtoplib.biz.FailOrderBiz;
import com.pelrolio.palmtoplib.common.BaseSwipeBackActivity;
import com.pelrolio.palmtoplib.common.YSToast;
import com.pelrolio.palmtoplib.ui.activity.decorationappointment.viewholder.DecorationAppointmentCreateViewHolder;
import com.pelrolio.palmtoplib.ui.activity.decorationappointment.viewholder.IDecorationCreateImpl;
import com.pelrolio.palmtoplib.utils.CcpgRealmUtil;
import com.pelrolio.palmtoplib.utils.LoadingUtils;
import com.pelrolio.palmtoplib.utils.PreferencesUtils;
import com.pelrolio.palmtop.widget.dialog.MyAlertDialog;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import rx.functions.Action1;

/**
 * Acts as the IDecorationCreateImpl callback; the view holder is built with this activity as both
 * its context and its callback.
 */
public class DecorationAppointmentCreateActivity extends BaseSwipeBackActivity implements IDecorationCreateImpl {
    private DecorationAppointmentCreateViewHolder viewHolder;
    /**
     * Opened in onCreate and closed in onDestroy; getBuildings queries through it, so it must stay
     * open while the screen lives.
     */
    private Realm realm;
    /**
     * Starts the screen with no extras, and this screen reads none.
     */
    public static void startActivity(Context context){
        ActivityUtils.startActivity(context,DecorationAppointmentCreateActivity.class);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initView must run first: it creates viewHolder and sets the content view that every fill
        // below writes into.
        initView();
        realm = Realm.getDefaultInstance();
        List<DataDiscKey> orgList= CcpgRealmUtil.getProjectList(realm);
        List<DataDiscKey> payTypes=CcpgRealmUtil.getPayTypes(realm);
        List<DataDiscKey> clearWays=CcpgRealmUtil.getClearWays(realm);
        // If any of the three dictionary lists is null or empty, only a toast is shown and the
        // form stays unfilled; realm is already open at this point, so onDestroy can still close
        // it.
        if(orgList==null||orgList.size()==0||payTypes==null||payTypes.size()==0||clearWays==null||clearWays.size()==0){
            YSToast.showToast(mActivity,mActivity.getString(R.string.sync_pls));
            return;
        }
        // Default type and status ids are looked up in the local dictionary by their display names
        // and handed to the view holder.
        String typeId=CcpgRealmUtil.getDataId(realm, "普通");
        String statusId=CcpgRealmUtil.getDataId(realm, "受理中");
        viewHolder.setProjects(orgList);
        viewHolder.setPayType(payTypes);
        // Every date field starts at the current time, each with its own Date.
        viewHolder.fillDate(new Date());
        viewHolder.fillStartDate(new Date());
        viewHolder.fillEndDate(new Date());
        viewHolder.fillCommitDate(new Date());
        viewHolder.fillPaymentDate(new Date());
        viewHolder.fillClearWays(clearWays);
        viewHolder.setType(typeId);
        viewHolder.setStatus(statusId);
    }
    private void initView() {
        viewHolder=new DecorationAppointmentCreateViewHolder(this,this);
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
        // Unlike getBuildings, this passes the activity rather than the shared realm.
        List<DataDiscKey> houses= CcpgRealmUtil.getHouseList(mActivity, building);
        viewHolder.setHouses(houses);
    }
    @Override
    public void getOwnersByHouseId(String spaceId) {
        // The reply is handled by ownersAction; the user id is read from stored preferences. No
        // loading indicator is shown here.
        CustomerAskBiz.getOwnersByHouseId(mActivity, PreferencesUtils.getFieldStringValue("userId"),spaceId);
    }

    @Override
    public void checkStatusByEstateId(String houseId) {
        // No loading indicator is shown, and statusAction hides none.
        DecorationBiz.checkStatusByEstateId(mActivity,houseId);
    }

    @Override
    public void getInspected(String projectId) {
        // The loading indicator shown here is hidden by inspectedAction when the reply arrives;
        // the third argument is passed empty.
        LoadingUtils.showLoading(mActivity);
        FailOrderBiz.getInspected(mActivity, projectId,"");
    }

    @Override
    public void getReceivers(String projectId, String type) {
        LoadingUtils.showLoading(mActivity);
        // The type is forwarded with a fixed "1" and an empty last argument; receiversAction hides
        // the loading indicator.
        DecorationBiz.getReceivers(mActivity,projectId,type,"1","");
    }

    @Override
    public void submit(CreateDecorationApplicationParam createDecorationApplication) {
        LoadingUtils.showLoading(mActivity);
        // On success createAction shows a toast and closes the screen; on failure the form stays
        // open and the server's message is shown.
        DecorationBiz.createDecorationApplication(mActivity,createDecorationApplication);
    }


    @Override
    public void didOnResume() {

    }

    /**
     * Runs on the main thread for owner replies. Data is a JSON object whose Items field holds the
     * owner array; each owner becomes a key with its id, name and first phone as description, so
     * phones [a, b] give a and no phones give an empty string. Empty Data or Items leaves the
     * owner list untouched.
     */
    @Subscriber(mode = ThreadMode.MAIN,tag = "eventTagsGetOwnersByHouseId")
    public Action1 ownersAction = new Action1<ZnResponseObject>() {
        @Override
        public void call(ZnResponseObject res) {
            LoadingUtils.hidengLoading();
            // The result is compared without case, so "TRUE" also counts as success.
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
    /**
     * Here Data is itself the JSON array, not wrapped in Items. Names are trimmed before display,
     * and a failed result is dropped without a toast.
     */
    @Subscriber(mode = ThreadMode.MAIN,tag = "eventTagsFailOrderGetInspected")
    public Action1 inspectedAction = new Action1<ZnResponseObject>() {
        @Override
        public void call(ZnResponseObject res) {
            LoadingUtils.hidengLoading();
            if(res.getResult().equalsIgnoreCase("true")){
                String data=res.getData();
                if(!CommonTextUtils.isEmpty(data)){
                    List<OrderDealerObject> datas=JSON.parseArray(data,OrderDealerObject.class);
                    List<DataDiscKey> objects=new ArrayList<>();
                    for(OrderDealerObject object: datas){
                        DataDiscKey dataDiscKey=new DataDiscKey();
                        dataDiscKey.setId(object.getUserID());
                        dataDiscKey.setName(object.getUserName().trim());
                        objects.add(dataDiscKey);
                    }
                    viewHolder.fillOrderDealer(objects);
                }
            }
        }
    };
    /**
     * Same Items wrapper as the owner reply, mapping ID and trimmed NickName; the result must be
     * exactly lower-case "true".
     */
    @Subscriber(mode = ThreadMode.MAIN,tag = "eventTagsCRMGetReceivers")
    public Action1 receiversAction = new Action1<ZnResponseObject>() {
        @Override
        public void call(ZnResponseObject res) {
            LoadingUtils.hidengLoading();
            if (res.getResult().equals("true")) {
                if (!CommonTextUtils.isEmpty(res.getData()) &&
                        !CommonTextUtils.isEmpty(JSON.parseObject(res.getData()).getString("Items"))) {
                    List<ReceiverObject> data = JSON.parseArray(JSON.parseObject(res.getData()).getString("Items"), ReceiverObject.class);
                    List<DataDiscKey> receiverKeys = new ArrayList<>();
                    for (ReceiverObject item : data) {
                        DataDiscKey receiverKey = new DataDiscKey();
                        receiverKey.setId(item.getID());
                        receiverKey.setName(item.getNickName().trim());
                        receiverKeys.add(receiverKey);
                    }
                    // Receivers go to selectReceivers rather than a fill method.
                    viewHolder.selectReceivers(receiverKeys);
                }
            } else {
                YSToast.showToast(mActivity, res.getMessage());
            }
        }
    };
    /**
     * The loading indicator from submit is hidden first in both branches; success shows a toast
     * and finishes the screen.
     */
    @Subscriber(mode = ThreadMode.MAIN,tag = "eventTagsCreateDecorationApplication")
    public Action1 createAction = new Action1<ZnResponseObject>() {
        @Override
        public void call(ZnResponseObject res) {
            LoadingUtils.hidengLoading();
            if (res.getResult().equals("true")) {
                YSToast.showToast(mActivity,mActivity.getString(R.string.order_create_success));
                finish();
            } else {
                YSToast.showToast(mActivity, res.getMessage());
            }
        }
    };
    /**
     * Replies to checkStatusByEstateId. When the parsed Status is "true", a dialog that cannot be
     * dismissed by touching outside asks whether to continue, using the server's Tip or a built-in
     * message when Tip is empty. Choosing no finishes the screen; the yes listener does nothing
     * further, so the form stays as it is.
     */
    @Subscriber(mode = ThreadMode.MAIN,tag = "eventTagsCheckStatusByEstateId")
    public Action1 statusAction = new Action1<ZnResponseObject>() {
        @Override
        public void call(ZnResponseObject res) {
            // No loading indicator is hidden here, matching checkStatusByEstateId, which shows
            // none.
            if (res.getResult().equals("true")) {
                if (!CommonTextUtils.isEmpty(res.getData())) {
                    CheckStatusByEstateIdObj object=JSON.parseObject(res.getData(), CheckStatusByEstateIdObj.class);
                    if(object.getStatus().equalsIgnoreCase("true")){
                        final String text=!CommonTextUtils.isEmpty(object.getTip())?object.getTip():"此房产已经存在申报中的装修申请，是否继续申报？";
                        new MyAlertDialog(mActivity).builder()
                                .setTitle("提示")
                                .setMsg(text).setCanceledOnTouchOutside(false)
                                .setPositiveButton(R.string.disc_yes, new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                    }
                                }).setNegativeButton(R.string.disc_no, new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                finish();
                            }
                        })
                                .show();
                    }
                }
            }
        }
    };
}
