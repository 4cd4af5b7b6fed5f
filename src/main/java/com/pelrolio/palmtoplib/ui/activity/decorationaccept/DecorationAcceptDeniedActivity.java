/*
 * Handles a decoration acceptance registration that is processed again, optionally starting from
 * an existing record. onCreate opens Realm, loads the project list into orgList and requests the
 * record when the intent carries an orderId. When the record arrives, action2 fills the form from
 * it and only then supplies the projects. The view holder calls back for buildings, houses,
 * decoration applications and receivers as the user picks, and createCheckRegisterNew submits the
 * form. Each network reply arrives as a ZnResponseObject event matched by tag to one of the four
 * Action1 fields. A successful submit posts an RxBus event and closes the screen.
 */
package com.pelrolio.palmtoplib.ui.activity.decorationaccept;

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
import com.pelrolio.palmtoplib.bean.model.CreateCheckRegisterNewParam;
import com.pelrolio.palmtoplib.bean.model.DataDiscKey;
import com.pelrolio.palmtoplib.bean.model.DecorationAcceptDetailObject;
import com.pelrolio.palmtoplib.bean.model.DecorationAppObject;
import com.pelrolio.palmtoplib.bean.model.GetReceiversParam;
import com.pelrolio.palmtoplib.bean.model.ReceiverObject;
import com.pelrolio.palmtoplib.bean.model.ZnResponseObject;
import com.pelrolio.palmtoplib.biz.CustomerAskBiz;
import com.pelrolio.palmtoplib.biz.DecorationBiz;
import com.pelrolio.palmtoplib.common.BaseSwipeBackActivity;
import com.pelrolio.palmtoplib.common.YSToast;
import com.pelrolio.palmtoplib.ui.activity.decorationaccept.viewholder.DecorationAcceptDeniedViewHolder;
import com.pelrolio.palmtoplib.ui.activity.decorationaccept.viewholder.IDecorationAcceptDeniedImpl;
import com.pelrolio.palmtoplib.utils.CcpgRealmUtil;
import com.pelrolio.palmtoplib.utils.LoadingUtils;
import com.pelrolio.palmtoplib.utils.PreferencesUtils;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import rx.functions.Action1;

public class DecorationAcceptDeniedActivity extends BaseSwipeBackActivity implements IDecorationAcceptDeniedImpl {

    /**
     * Built in initView; the lookup callbacks and action0 to action2 pass their results to it.
     */
    private DecorationAcceptDeniedViewHolder viewHolder;
    /**
     * Opened in onCreate, closed in onDestroy and read by getBuildings.
     */
    private Realm realm;
    /**
     * Set only from the orderId extra; it stays null without it and is passed on in the receiver
     * request.
     */
    private String orderId;
    /**
     * Kept as a field because the projects are not shown in onCreate but handed to the view holder
     * later in action2, once the record detail has loaded.
     */
    private List<DataDiscKey> orgList;

    @Override
    public void didOnResume() {

    }

    public static void startActivity(Context context) {
        ActivityUtils.startActivity(context, DecorationAcceptDeniedActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        realm = Realm.getDefaultInstance();
        orgList = CcpgRealmUtil.getProjectList(realm);
        // An empty local project list stops setup here, so no record is requested and no dates are
        // filled.
        if (orgList == null || orgList.size() == 0){
            YSToast.showToast(mActivity,mActivity.getString(R.string.sync_pls));
            return;
        }
        viewHolder.fillPlanDate(new Date());
        viewHolder.fillRegisterDate(new Date());
        // Without an orderId extra no detail is requested. Since setProjects is only called in
        // action2, the project picker then stays empty.
        if (this.getIntent().hasExtra("orderId")){
            orderId = this.getIntent().getStringExtra("orderId");
            LoadingUtils.showLoading(mActivity);
            // The tag passed here selects action2 as the handler of the reply.
            DecorationBiz.getCheckRegisterNew(mActivity, PreferencesUtils.getFieldStringValue("userId"),orderId,"eventTagsCRMGetCheckRegisterNew");
        }
    }

    private void initView() {
        viewHolder = new DecorationAcceptDeniedViewHolder(this,this);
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
        List<DataDiscKey> houseList = CcpgRealmUtil.getHouseList(mActivity,buildingId);
        viewHolder.setHouses(houseList);
    }

    @Override
    public void getDecorationAppList(String projectId, String houseId) {
        // No loading indicator is shown for this request, and action0 does not hide one.
        DecorationBiz.getDecorationAppList(mActivity, PreferencesUtils.getFieldStringValue("userId"),projectId,houseId);
    }

    /**
     * Uses the same mapping as the create screen. A "true" result with no data or no Items gives
     * an empty list; otherwise each application becomes a DataDiscKey, with empty customer name,
     * id and phone replaced by "".
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "eventTagsCRMGetDecorationAppList")
    public Action1 action0 = new Action1<ZnResponseObject>() {
        @Override
        public void call(ZnResponseObject response) {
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
        LoadingUtils.showLoading(mActivity);
        GetReceiversParam getReceiversParam = new GetReceiversParam();
        getReceiversParam.setProjectId(projectId);
        getReceiversParam.setHouseId(houseId);
        getReceiversParam.setShift(false);
        getReceiversParam.setOrderType("2");
        // Unlike the create screen, the current orderId goes into the request; it is null when the
        // activity had no orderId extra.
        getReceiversParam.setOrderId(orderId);
        getReceiversParam.setTimes(0);
        CustomerAskBiz.getReceivers(mActivity,getReceiversParam);
    }

    /**
     * Hides the loading indicator shown by getReceivers. It fills the receiver choices with id and
     * nickname pairs, or with an empty list when Items is absent; other results show the server
     * message.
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
     * Fills the form from the returned record, setting the detail before the projects. A failed
     * result or empty data leaves the screen without any message. A data string that parses to
     * null shows the no-items toast.
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "eventTagsCRMGetCheckRegisterNew")
    public Action1 action2 = new Action1<ZnResponseObject>() {
        @Override
        public void call(ZnResponseObject response) {
            LoadingUtils.hidengLoading();
            String result = response.getResult();
            if (result.equalsIgnoreCase("true") && !CommonTextUtils.isEmpty(response.getData())){
                DecorationAcceptDetailObject object = JSONArray.parseObject(response.getData(),DecorationAcceptDetailObject.class);
                if (object != null){
                    viewHolder.setDetail(object);
                    viewHolder.setProjects(orgList);
                }else {
                    YSToast.showToast(mActivity,mActivity.getString(R.string.order_no_items));
                }
            }
        }
    };

    /**
     * On success it shows a toast, then posts an RxBus event carrying "DecorationAccept" and
     * "refreshAcceptList" so a subscriber can refresh its list, then finishes. On failure it only
     * shows the message.
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "eventTagsCRMCreateCheckRegisterNew")
    public Action1 action3 = new Action1<ZnResponseObject>() {
        @Override
        public void call(ZnResponseObject response) {
            LoadingUtils.hidengLoading();
            if (response.getResult().equalsIgnoreCase("true")){
                YSToast.showToast(mActivity,mActivity.getString(R.string.deal_success));
                RxBus.getInstance().post("DecorationAccept","refreshAcceptList");
                finish();
            }else {
                YSToast.showToast(mActivity,response.getMessage());
            }
        }
    };
}
