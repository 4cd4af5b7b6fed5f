/*
 * Screen for entering a new decoration application. On creation it reads the project, pay-type and
 * clearing-way dictionaries from the local Realm database. Only when all three are non-empty does
 * it seed the view holder with those lists, today's date in each date field, and the type and
 * status ids; otherwise it asks the user to sync first. The view holder calls back through the
 * IDecorationCreateImpl methods. Building and house lists come straight from Realm, while owners,
 * inspectors, receivers and the final submit go through the biz classes. Replies are handled by
 * the @Subscriber fields, each bound to an RxBus tag and run on the main thread.
 */
package com.pelrolio.palmtop.ui.activity.decorationappointment;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.fastjson.JSON;
import com.ralrizo.base.RxBus.ThreadMode;
import com.ralrizo.base.RxBus.annotation.Subscriber;
import com.prinero.life.lib.utils.ActivityUtils;
import com.prinero.life.lib.utils.CommonTextUtils;
import com.pelrolio.palmtop.R;
import com.pelrolio.palmtop.bean.model.CreateDecorationApplicationParam;
import com.pelrolio.palmtop.bean.model.DataDiscKey;
import com.pelrolio.palmtop.bean.model.OrderDealerObject;
import com.pelrolio.palmtop.bean.model.OwnerObject;
import com.pelrolio.palmtop.bean.model.ReceiverObject;
import com.pelrolio.palmtop.bean.model.ZnResponseObject;
import com.pelrolio.palmtop.biz.CustomerAskBiz;
import com.pelrolio.palmtop.biz.DecorationBiz;
import com.pelrolio.palmtop.biz.FailOrderBiz;
import com.pelrolio.palmtop.common.BaseSwipeBackActivity;
import com.pelrolio.palmtop.common.YSToast;
import com.pelrolio.palmtop.ui.activity.decorationappointment.viewholder.DecorationAppointmentCreateViewHolder;
import com.pelrolio.palmtop.ui.activity.decorationappointment.viewholder.IDecorationCreateImpl;
import com.pelrolio.palmtop.utils.CcpgRealmUtil;
import com.pelrolio.palmtop.utils.LoadingUtils;
import com.pelrolio.palmtop.utils.PreferencesUtils;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import rx.functions.Action1;

/**
 * 创建装修申请
 */
@Route(path = "/decorationappointment/DecorationAppointmentCreateActivity")
public class DecorationAppointmentCreateActivity extends BaseSwipeBackActivity implements IDecorationCreateImpl{

    /**
     * Built in initView before the Realm is opened; every callback and subscriber writes its
     * results into it.
     */
    private DecorationAppointmentCreateViewHolder viewHolder;
    /**
     * Default Realm instance, opened in onCreate and closed in onDestroy; getBuildings and
     * getHouses query it synchronously, so they only work between those two points.
     */
    private Realm realm;

    /**
     * Starts the screen without extras; nothing in this class reads an intent extra.
     */
    public static  void startActivity(Context context)
    {
        ActivityUtils.startActivity(context, DecorationAppointmentCreateActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initView runs first so that viewHolder exists before any of the set and fill calls
        // below.
        initView();
        realm = Realm.getDefaultInstance();
        // 查询项目
        List<DataDiscKey> orgList = CcpgRealmUtil.getProjectList(realm);
        List<DataDiscKey> payTypeList = CcpgRealmUtil.getPayTypes(realm);
        List<DataDiscKey> clearWays = CcpgRealmUtil.getClearWays(realm);
        // All three dictionaries must be present; a null or empty list is taken to mean the local
        // dictionary data has not been synced yet, and the form is then left unfilled.
        if (orgList != null && orgList.size() != 0 &&
                payTypeList != null && payTypeList.size() != 0 &&
                clearWays != null && clearWays.size() != 0) {
            // Type and status ids are looked up in Realm by their display names, so a new
            // application starts as type 普通 with status 受理中.
            String typeId = CcpgRealmUtil.getDataId(realm, "普通");
            String status = CcpgRealmUtil.getDataId(realm, "受理中");
            viewHolder.setProjects(orgList);
            viewHolder.setPayType(payTypeList);
            // Every date field, including the commit date, defaults to the moment the screen
            // opens.
            viewHolder.fillDate(new Date());
            viewHolder.fillStartDate(new Date());
            viewHolder.fillEndDate(new Date());
            viewHolder.fillCommitDate(new Date());
            viewHolder.fillPaymentDate(new Date());
            viewHolder.fillClearWays(clearWays);
            viewHolder.setType(typeId);
            viewHolder.setStatus(status);
        } else {
            YSToast.showToast(mActivity, mActivity.getString(R.string.sync_pls));
        }
    }

    private void initView(){
        viewHolder = new DecorationAppointmentCreateViewHolder(this, this);
        viewHolder.attchToolBar(View.inflate(this, R.layout.comm_title_bar, null));
        setContentView(viewHolder.getContentView());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closed after super.onDestroy so the Realm shared with the view holder's callbacks stays
        // open for the whole lifetime of the screen.
        realm.close();
    }

    @Override
    public void didOnResume() {

    }

    @Override
    public void getBuildings(String projectId) {
        // Synchronous Realm query; the view holder receives whatever list CcpgRealmUtil returns
        // for the chosen project.
        List<DataDiscKey> structList = CcpgRealmUtil.getBuildingList(realm, projectId);
        viewHolder.setBuildings(structList);
    }

    @Override
    public void getHouses(String buildingId) {
        List<DataDiscKey> houseList = CcpgRealmUtil.getHouseList(realm, buildingId);
        viewHolder.setHouses(houseList);
    }

    @Override
    public void getOwnersByHouseId(String houseId) {
        // Sends the logged-in userId from preferences. No loading indicator is shown here,
        // although action0 still hides one when the reply arrives.
        CustomerAskBiz.getOwnersByHouseId(mActivity, PreferencesUtils.getFieldStringValue("userId"), houseId);
    }

    @Override
    public void getInspected(String projectId) {
        LoadingUtils.showLoading(mActivity);
        // The loading indicator shown here is hidden in action1, which is also where the inspector
        // list is delivered.
        FailOrderBiz.getInspected(mActivity, projectId, "");
    }

    @Override
    public void getReceivers(String projId, String houseId) {
        LoadingUtils.showLoading(mActivity);
        // Passes an empty string as the last argument, where DecorationAppointmentDeniedActivity
        // passes its orderId; action2 hides the loading and fills the receivers.
        DecorationBiz.getReceivers(mActivity, projId, houseId, "1", "");
    }

    @Override
    public void submit(CreateDecorationApplicationParam createParam) {
        LoadingUtils.showLoading(mActivity);
        // The reply is handled by action3, which hides the loading and closes the screen on
        // success.
        DecorationBiz.createDecorationApplication(mActivity, createParam);
    }

    /**
     * Handles the owner list requested by getOwnersByHouseId and turns each owner into a
     * DataDiscKey for the view holder.
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "eventTagsGetOwnersByHouseId")
    public Action1 action0 = new Action1<ZnResponseObject>() {
        @Override
        public void call(ZnResponseObject responseObj) {
            LoadingUtils.hidengLoading();
            // Success is tested ignoring case, so "TRUE" also counts; any other result shows the
            // server message instead.
            if (responseObj.getResult().equalsIgnoreCase("true")) {
                // Data must be a JSON object with a non-empty Items value, otherwise the owner
                // list is left untouched. Data is parsed twice: once for this check and once to
                // read Items.
                if (!CommonTextUtils.isEmpty(responseObj.getData()) && !CommonTextUtils.isEmpty(JSON.parseObject(responseObj.getData()).getString("Items"))) {
                    List<OwnerObject> ownerObjects
                            = JSON.parseArray(JSON.parseObject(responseObj.getData()).getString("Items"), OwnerObject.class);
                    List<DataDiscKey> datas = new ArrayList<>();
                    for (OwnerObject ownerObject : ownerObjects) {
                        DataDiscKey discKey = new DataDiscKey();
                        discKey.setId(ownerObject.getOwnerId());
                        discKey.setName(ownerObject.getOwnerName());
                        // Only the first phone becomes the description, and an owner with no
                        // phones gets an empty string. For example, phones [a, b] give description
                        // a.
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

    /**
     * Handles the inspector list from getInspected; Data is parsed directly as an array. There is
     * no else branch, so a failed reply only hides the loading and shows no message.
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "eventTagsFailOrderGetInspected")
    public Action1 action1 = new Action1<ZnResponseObject>() {
        @Override
        public void call(ZnResponseObject responseObj) {
            LoadingUtils.hidengLoading();
            if (responseObj.getResult().equalsIgnoreCase("true")) {
                String json = responseObj.getData();
                if (!CommonTextUtils.isEmpty(json)) {
                    List<OrderDealerObject> dealerList = JSON.parseArray(json, OrderDealerObject.class);
                    List<DataDiscKey> datas = new ArrayList<>();
                    for (OrderDealerObject dealerObject : dealerList) {
                        DataDiscKey discKey = new DataDiscKey();
                        discKey.setId(dealerObject.getUserID());
                        // Names are trimmed before they reach the picker.
                        discKey.setName(dealerObject.getUserName().trim());
                        datas.add(discKey);
                    }
                    viewHolder.fillOrderDealer(datas);
                }
            }
        }
    };

    @Subscriber(mode = ThreadMode.MAIN, tag = "eventTagsCRMGetReceivers")
    public Action1 action2 = new Action1<ZnResponseObject>() {
        @Override
        public void call(ZnResponseObject responseObj) {
            LoadingUtils.hidengLoading();
            // Unlike action0 and action1 this uses case-sensitive equals, so only the exact string
            // "true" counts as success.
            if (responseObj.getResult().equals("true")) {
                if (!CommonTextUtils.isEmpty(responseObj.getData()) && !CommonTextUtils.isEmpty(JSON.parseObject(responseObj.getData()).getString("Items"))) {
                    List<ReceiverObject> ownerObjects
                            = JSON.parseArray(JSON.parseObject(responseObj.getData()).getString("Items"), ReceiverObject.class);
                    List<DataDiscKey> datas = new ArrayList<>();
                    for (ReceiverObject ownerObject : ownerObjects) {
                        DataDiscKey discKey = new DataDiscKey();
                        discKey.setId(ownerObject.getID());
                        discKey.setName(ownerObject.getNickName().trim());
                        datas.add(discKey);
                    }
                    // The mapped receivers go to selectReceivers, keyed by ID, with the trimmed
                    // nickname as the display name.
                    viewHolder.selectReceivers(datas);
                }
            } else {
                YSToast.showToast(mActivity, responseObj.getMessage());
            }
        }
    };

    @Subscriber(mode = ThreadMode.MAIN, tag = "eventTagsCreateDecorationApplication")
    public Action1 action3 = new Action1<ZnResponseObject>() {
        @Override
        public void call(ZnResponseObject responseObj) {
            LoadingUtils.hidengLoading();
            // On success the screen shows a toast and finishes. On failure it stays open with the
            // server message, so the filled form is kept for another try.
            if (responseObj.getResult().equals("true")) {
                YSToast.showToast(mActivity, mActivity.getString(R.string.order_create_success));
                finish();
            } else {
                YSToast.showToast(mActivity, responseObj.getMessage());
            }
        }
    };
}
